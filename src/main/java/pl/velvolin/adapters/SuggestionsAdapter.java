/*
 * Abstract list adapter that shows suggestion rows and hands out a Filter for auto-complete views.
 * getView reuses row views through a ViewHolder kept in each view's tag, then handleSuggestView
 * fills the row. By default handleSuggestView casts each item to SearchParam, shows its value and
 * shows its label as subtext only when the label is present. The filter calls the overridable
 * performFiltering and convertResultToString hooks, both reading the same searchParams list that
 * setSearchParams replaces. Publishing results only redraws the list.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.R;
import pl.velvolin.data.SearchParam;

public abstract class SuggestionsAdapter<T> extends BaseAdapter implements Filterable {
    protected LayoutInflater inflater;
    /**
     * Backing list for getCount and getItem. The constructor and setSearchParams store the given
     * list reference itself, so later changes to that list appear after the next
     * notifyDataSetChanged.
     */
    private List<T> searchParams = new ArrayList<>();

    public SuggestionsAdapter(Context context, List<T> values) {
        this.inflater = LayoutInflater.from(context);
        this.searchParams = values;
    }

    public void setSearchParams(List<T> searchParams) {
        this.searchParams = searchParams;
    }

    @Override
    public int getCount() {
        return searchParams.size();
    }

    @Override
    public T getItem(int position) {
        return searchParams.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row: build a holder and store it in the
        // view's tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = prepareSuggestionsViewHolder(parent);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        handleSuggestView(holder, getItem(position));
        return convertView;
    }

    protected ViewHolder prepareSuggestionsViewHolder(ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        holder.root = inflater.inflate(R.layout.list_item_search, parent, false);
        holder.text = (TextView) holder.root.findViewById(R.id.text);
        holder.image = (ImageView) holder.root.findViewById(R.id.image);
        holder.subText = (TextView) holder.root.findViewById(R.id.subtext);
        return holder;
    }

    protected void handleSuggestView(ViewHolder holder, T item) {
        // This default assumes items are SearchParam; a subclass with another T must override it
        // or the cast throws ClassCastException.
        SearchParam sm = (SearchParam) item;
        holder.text.setTextColor(Color.WHITE);
        holder.image.setImageResource(R.drawable.ic_action_time);
        holder.text.setText(sm.value);
        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's state.
        if (TextUtils.isEmpty(sm.label)) {
            holder.subText.setVisibility(View.GONE);
        } else {
            holder.subText.setText(sm.label);
            holder.subText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subclass hooks: the defaults return null and an empty string, so filter results carry null
     * values unless overridden.
     */
    protected List<String> performFiltering(List<T> itemList) {
        return null;
    }

    protected String convertResultToString(Object resultValue) {
        return "";
    }

    // Search filter used for suggestions
    Filter nameFilter = new Filter() {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence filter) {
            // A null constraint yields empty results. Otherwise count is the current size of
            // searchParams, not the size of the list the hook returns.
            if (filter != null) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = SuggestionsAdapter.this.performFiltering(searchParams);
                filterResults.count = getCount();
                return filterResults;
            } else {
                return new Filter.FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Only redraws; results.values is not applied, so rows still come from searchParams.
            notifyDataSetChanged();
        }

        @Override
        public String convertResultToString(Object resultValue) {
            return SuggestionsAdapter.this.convertResultToString(resultValue);
        }
    };

    public static class ViewHolder {
        View root;
        TextView text;
        ImageView image;
        TextView subText;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
