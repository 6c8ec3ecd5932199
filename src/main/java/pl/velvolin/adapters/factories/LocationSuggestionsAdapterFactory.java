/*
 * Builds the adapter for location suggestions. It copies the untyped list into a fresh ArrayList
 * of BaseLocation and hands it to a LocationSuggestionsAdapter.
 */
package pl.velvolin.adapters.factories;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.adapters.LocationSuggestionsAdapter;
import pl.velvolin.adapters.SuggestionsAdapter;
import pl.velvolin.data.location.BaseLocation;

public class LocationSuggestionsAdapterFactory extends SuggestionsAdapterFactory {
    @Override
    public SuggestionsAdapter createAdapter(Context context, List suggestions) {
        ArrayList<BaseLocation> convertedSuggestions = new ArrayList<>();

        // Each element is cast when it is read, so a list holding another type fails partway
        // through the copy.
        for (BaseLocation suggestion : (List<BaseLocation>) suggestions)
            convertedSuggestions.add(suggestion);

        return new LocationSuggestionsAdapter(context, convertedSuggestions);
    }
}
