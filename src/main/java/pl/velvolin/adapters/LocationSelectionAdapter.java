/*
 * Renders a mixed list of location headers and selectable locations (regions, cities, districts,
 * search results) in a ListView using two row layouts. getItemViewType picks the layout by whether
 * an item is a LocationHeader. getView then routes to the matching configure method, which reuses
 * or inflates the row and fills its holder. The adapter reads from its own items reference, which
 * setItems replaces and addAllFixed extends, each ending in notifyDataSetChanged.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import pl.velvolin.R;
import pl.velvolin.data.location.BaseLocation;
import pl.velvolin.data.location.City;
import pl.velvolin.data.location.District;
import pl.velvolin.data.location.LocationHeader;
import pl.velvolin.data.location.LocationResult;
import pl.velvolin.data.location.Region;
import pl.velvolin.holders.SearchParamViewHolder;

public class LocationSelectionAdapter extends ArrayAdapter<BaseLocation> {

    /**
     * These values must stay between 0 and getViewTypeCount() - 1, because ListView uses them to
     * index its pools of recycled rows.
     */
    private static final int VIEW_TYPE_HEADER = 0, VIEW_TYPE_ITEM = 1;

    private LayoutInflater mInflater;
    /**
     * getCount and getItem read this list rather than the one ArrayAdapter holds, so a list passed
     * to setItems is what the ListView shows.
     */
    private ArrayList<BaseLocation> items;

    public LocationSelectionAdapter(Context context, int textViewResourceId, ArrayList<BaseLocation> items) {
        super(context, textViewResourceId, items);

        mInflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(ArrayList<BaseLocation> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BaseLocation getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof LocationHeader ?
                VIEW_TYPE_HEADER :
                VIEW_TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns; ListView then hands
        // each configure method only convertViews of its own type, which keeps the holder and item
        // casts valid.
        return 2;
    }

    @Override
    public void addAll(Collection<? extends BaseLocation> collection) {
        // Routes the inherited bulk add through addAllFixed so new locations land in items, the
        // list this adapter reads.
        addAllFixed(collection);
    }

    public void addAllFixed(Collection<? extends BaseLocation> collection) {
        // On Honeycomb and later, the list is extended in one call and then notifyDataSetChanged is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            items.addAll(collection);
            notifyDataSetChanged();
        } else {
            // setup notification to notify data set when addition is done
            setNotifyOnChange(false);
            for (BaseLocation location : collection) {
                items.add(location);
            }
            setNotifyOnChange(true);
            notifyDataSetChanged();
        }
    }

    private View initItemView(ViewGroup parent) {
        View view;
        SearchParamViewHolder holder;

        view = mInflater.inflate(R.layout.listitem_param, parent, false);
        holder = new SearchParamViewHolder();

        holder.value = (TextView) view.findViewById(R.id.param);
        holder.small = (TextView) view.findViewById(R.id.small);
        holder.icon = (ImageView) view.findViewById(R.id.icon);
        holder.next = (ImageView) view.findViewById(R.id.next);
        holder.isSelected = (ImageView) view.findViewById(R.id.isSelected);

        // The holder is stored under R.id.view_holder so the same row can also carry its bound
        // location under R.id.view_data.
        view.setTag(R.id.view_holder, holder);

        return view;
    }

    private View initHeaderView(ViewGroup parent) {
        View view;
        SearchParamViewHolder holder;

        view = mInflater.inflate(R.layout.listitem_location_header, parent, false);
        holder = new SearchParamViewHolder();

        holder.value = (TextView) view.findViewById(R.id.label);

        view.setTag(R.id.view_holder, holder);

        return view;
    }

    private View configureItemView(int position, View existingView, ViewGroup parent) {
        View returnView;
        if (existingView == null) {
            returnView = initItemView(parent);
        } else {
            returnView = existingView;
        }

        SearchParamViewHolder holder = (SearchParamViewHolder) returnView.getTag(R.id.view_holder);

        BaseLocation location = getItem(position);

        // The icon and the selection marker are reset on every bind because a recycled row may
        // still show them from an earlier location; only a LocationResult marked as the user's own
        // location gets the icon back.
        holder.icon.setVisibility(View.GONE);

        if (location instanceof LocationResult && ((LocationResult) location).isMyLocation()) {
            holder.icon.setVisibility(View.VISIBLE);
        }

        holder.isSelected.setVisibility(View.GONE);
        holder.next.setVisibility(isNextVisible(location) ? View.VISIBLE : View.GONE);
        holder.value.setText(location.getName());

        if (TextUtils.isEmpty(location.getDetails())) {
            holder.small.setVisibility(View.GONE);
        } else {
            holder.small.setVisibility(View.VISIBLE);
            holder.small.setText(location.getDetails());
        }

        // Stores the bound location on the row so code holding only the view can tell which item
        // it shows.
        returnView.setTag(R.id.view_data, location);

        return returnView;
    }

    /**
     * Shows the drill-down arrow only for a non-District item whose region id is neither empty nor
     * "0". Among those, a City needs a non-empty hasDistrict value and a Region needs hasCities
     * set. For example, a City with region id "0" gets no arrow, and any other location type gets
     * none either.
     */
    private boolean isNextVisible(BaseLocation location) {
        boolean visible = false;
        if (location instanceof District) {
            // District won't have 'next' icon at all
        } else if (!TextUtils.isEmpty(location.getRegionId()) && !"0".equals(location.getRegionId())) {
            if (location instanceof City) {
                visible = isCityHasDistrict((City) location);
            } else if (location instanceof Region) {
                visible = ((Region) location).hasCities;
            }
        }
        return visible;
    }

    private boolean isCityHasDistrict(City city) {
        return !TextUtils.isEmpty(city.getHasDistrict());
    }

    private View configureHeaderView(int position, View existingView, ViewGroup parent) {
        View returnView;
        if (existingView == null) {
            returnView = initHeaderView(parent);
        } else {
            returnView = existingView;
        }

        SearchParamViewHolder holder = (SearchParamViewHolder) returnView.getTag(R.id.view_holder);
        // The cast holds because getView sends only LocationHeader items here.
        LocationHeader header = (LocationHeader) getItem(position);
        holder.value.setText(header.getLabel());

        returnView.setTag(R.id.view_data, header);
        return returnView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemViewType(position) == VIEW_TYPE_HEADER ?
                configureHeaderView(position, convertView, parent) :
                configureItemView(position, convertView, parent);
    }
}
