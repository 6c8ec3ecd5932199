/*
 * Lists SearchParam rows showing an icon, label, value, mini value, a drill-down arrow and a
 * selection mark. getCount, getItem and the filter all read the items field rather than
 * ArrayAdapter's own storage, and setItems or setSearchParams swap that list. addAll is routed to
 * addAllFixed so additions land in the same list. The filter builds display strings and refreshes,
 * but never narrows the list.
 */
package pl.velvolin.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.velvolin.R;
import pl.velvolin.data.LocationSearchParam;
import pl.velvolin.data.SearchParam;
import pl.velvolin.holders.SearchParamViewHolder;

public class SearchParamsAdapter extends ArrayAdapter<SearchParam> implements Filterable {
    private LayoutInflater mInflater;
    protected Fragment fragment;
    /**
     * Backing list for getCount, getItem, addAllFixed and the filter.
     */
    private ArrayList<SearchParam> items;


    public SearchParamsAdapter(Context context, int layoutResourceId, ArrayList<SearchParam> data, Fragment fragment) {
        super(context, layoutResourceId, data);
        this.fragment = fragment;
        mInflater = LayoutInflater.from(context);
        this.items = data;
    }

    /**
     * Swaps the list and refreshes; setSearchParams swaps without refreshing, so its caller must
     * call notifyDataSetChanged.
     */
    public void setItems(ArrayList<SearchParam> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SearchParam getItem(int position) {
        return items.get(position);
    }

    public void setSearchParams(ArrayList<SearchParam> items) {
        this.items = items;
    }

    /**
     * Sends additions to the items field instead of ArrayAdapter's own addAll.
     */
    @Override
    public void addAll(Collection<? extends SearchParam> collection) {
        addAllFixed(collection);
    }

    @SuppressLint("NewApi")
    public void addAllFixed(Collection<? extends SearchParam> collection){
        // From API 11, items are appended in one call and then notifyDataSetChanged runs. Below
        // that, a single notifyDataSetChanged runs after the loop.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            items.addAll(collection);
            notifyDataSetChanged();
        } else {
            // Turns off ArrayAdapter's automatic notification during the loop, then turns it back
            // on before the single explicit refresh.
            this.setNotifyOnChange(false);
            for(SearchParam param: collection){
                items.add(param);
            }
            this.setNotifyOnChange(true);
            notifyDataSetChanged();
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SearchParamViewHolder holder = new SearchParamViewHolder();
        // if it's not recycled, initialize some attributes
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_param, null);
            holder.value = (TextView) convertView.findViewById(R.id.param);
            holder.small = (TextView) convertView.findViewById(R.id.small);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.next = (ImageView) convertView.findViewById(R.id.next);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            holder.isSelected = (ImageView) convertView.findViewById(R.id.isSelected);
            convertView.setTag(holder);
        } else {
            holder = (SearchParamViewHolder) convertView.getTag();
        }

        SearchParam item = getItem(position);

        // icon is an Integer; null or zero hides the icon view.
        if(item.icon != null && item.icon.intValue() != 0) {
            holder.icon.setImageResource(item.icon);
            holder.icon.setVisibility(View.VISIBLE);
        }
        else holder.icon.setVisibility(View.GONE);


        // label, childsUrl and displayMiniValue are dereferenced, so they must be non-null; an
        // empty string hides the matching view.
        if(item.label.equals("")){
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(item.label);
        }
        // The arrow appears only when the item has a child url to drill into.
        holder.next.setVisibility(item.childsUrl.equals("") ? View.GONE : View.VISIBLE);

        boolean displayValueSet = false;
        // A LocationSearchParam with a non-null lableValueWithAllIn shows that text as is; any
        // other case renders displayValue as HTML.
        if (item instanceof LocationSearchParam) {
            String lableValueWithAllIn = ((LocationSearchParam)item).lableValueWithAllIn;
            if (lableValueWithAllIn != null) {
                holder.value.setText(lableValueWithAllIn);
                displayValueSet = true;
            }
        }
        if (!displayValueSet) {
            holder.value.setText(Html.fromHtml(item.displayValue));
        }

        if (item.displayMiniValue.equals("")) {
            holder.small.setVisibility(View.GONE);
        } else {
            holder.small.setVisibility(View.VISIBLE);
            holder.small.setText(item.displayMiniValue);
        }
        holder.isSelected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Filter returned by getFilter for auto-complete use.
     */
    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // The completion text is displayValue with HTML markup stripped to plain text.
            return Html.fromHtml(((SearchParam)resultValue).displayValue).toString();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults;
            // With any non-null constraint, values holds the display value of every item and count
            // equals getCount; the typed text is not compared. A null constraint yields empty
            // results.
            if (constraint != null) {
                filterResults = new FilterResults();
                List<String> suggestions = new ArrayList<String>();
                for(SearchParam tag : items) {
                    suggestions.add(tag.displayValue);
                }
                filterResults.values = suggestions;
                filterResults.count = getCount();

            } else {
                filterResults = new FilterResults();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The computed results are ignored; the list is only redrawn from items.
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
