/*
 * Array adapter that lists SearchParam entries as single-label rows showing each entry's
 * displayValue. It keeps its own reference to the list passed to the constructor, the same one
 * given to ArrayAdapter. addAll appends to that list, and getCount and getView read it directly.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pl.velvolin.R;
import pl.velvolin.data.SearchParam;
import pl.velvolin.holders.SearchParamViewHolder;

public class UserLocationAdapter extends ArrayAdapter<SearchParam> {
    protected Context context;
    protected Fragment fragment;
    private ArrayList<SearchParam> items;
    private LayoutInflater mInflater;

    public UserLocationAdapter(Context context, int textViewResourceId,
                               ArrayList<SearchParam> items, Fragment fragment) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.context = context;
        this.fragment = fragment;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends to the shared list without notifying; the caller must call notifyDataSetChanged for
     * the list to redraw.
     */
    public void addAll(ArrayList<SearchParam> items) {
        for (SearchParam sm : items) {
            this.items.add(sm);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is made each call, but it is replaced by the tagged holder when the row
        // is recycled.
        SearchParamViewHolder holder = new SearchParamViewHolder();
        View itemView = convertView;
        // Positions past the end return null instead of throwing from items.get.
        if (items.size() <= position) {
            return null;
        }
        if (convertView == null) {
            // With no parent given, the row root's layout params are not resolved against the
            // list.
            convertView = mInflater.inflate(R.layout.listitem_userlocation, null);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            convertView.setTag(holder);
            itemView = convertView;
        } else {
            holder = (SearchParamViewHolder) convertView.getTag();
        }

        holder.label.setText(items.get(position).displayValue);

        return itemView;
    }

}
