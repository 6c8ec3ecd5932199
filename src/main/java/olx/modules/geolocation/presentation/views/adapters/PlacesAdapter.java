/*
 * Feeds a list view from a list of places held in memory. setData swaps the list and asks the view
 * to redraw, and getView fills a recycled or newly inflated row. Each row keeps its two text views
 * in a holder tag, so findViewById runs only when the row is first inflated. The adapter keeps the
 * caller's list itself rather than a copy, so later changes to it appear only after the next
 * notify.
 */
package olx.modules.geolocation.presentation.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import olx.modules.geolocation.R;
import olx.modules.geolocation.data.models.response.Place;

/**
 * Rows of the place chooser: each place's name with its subtext below it.
 */
public class PlacesAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<Place> mPlaces = new ArrayList<>();

    public PlacesAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<Place> places) {
        // A null list becomes an empty one, so getCount and getItem never meet null.
        mPlaces = places != null ? places : new ArrayList<Place>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPlaces.size();
    }

    @Override
    public Place getItem(int position) {
        return mPlaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_place, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.placeName);
            holder.subtext = (TextView) convertView.findViewById(R.id.placeSubtext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Place place = getItem(position);
        holder.name.setText(place.name);
        holder.subtext.setText(place.subtext);
        // The visibility is set on every bind, not only on inflate. A recycled row may still be
        // hidden from an earlier place, and an empty subtext would otherwise leave a blank second
        // line.
        holder.subtext.setVisibility(TextUtils.isEmpty(place.subtext) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView subtext;
    }
}
