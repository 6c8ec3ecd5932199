/*
 * Adapts location objects to a suggestion dropdown, showing each one with a place icon, its name
 * and optional details. performFiltering reduces the locations to their names, keeping their
 * order, and convertResultToString turns a chosen result back into the location's name.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.R;
import pl.velvolin.data.location.BaseLocation;

public class LocationSuggestionsAdapter extends SuggestionsAdapter<BaseLocation> {
    public LocationSuggestionsAdapter(Context context, List<BaseLocation> suggestions) {
        super(context, suggestions);
    }

    @Override
    protected void handleSuggestView(ViewHolder holder, BaseLocation suggestion) {
        holder.image.setImageResource(R.drawable.ic_action_place);
        holder.text.setText(suggestion.getName());
        // Details are hidden when null or empty, and the sub-text is made visible again otherwise,
        // because a recycled row may have hidden it.
        if (TextUtils.isEmpty(suggestion.getDetails())) {
            holder.subText.setVisibility(View.GONE);
        } else {
            holder.subText.setVisibility(View.VISIBLE);
            holder.subText.setText(suggestion.getDetails());
        }
    }

    @Override
    protected List<String> performFiltering(List<BaseLocation> suggestions) {
        List<String> result = new ArrayList<String>();
        for (BaseLocation s : suggestions) {
            result.add(s.getName());
        }
        return result;
    }

    @Override
    protected String convertResultToString(Object resultValue) {
        // Every result value must be a BaseLocation; any other object fails here with
        // ClassCastException.
        return ((BaseLocation) resultValue).getName();
    }
}
