/*
 * Builds the adapter for plain search-parameter suggestions. It copies the untyped list into a
 * typed SearchParam list, wraps it in a SimpleQuerySuggestionsAdapter and sets that adapter's main
 * text color to black before returning it.
 */
package pl.velvolin.adapters.factories;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.adapters.SimpleQuerySuggestionsAdapter;
import pl.velvolin.adapters.SuggestionsAdapter;
import pl.velvolin.data.SearchParam;

public class BasicQuerySuggestionsAdapterFactory extends SuggestionsAdapterFactory {
    @Override
    public SuggestionsAdapter createAdapter(Context context, List suggestions) {
        ArrayList<SearchParam> convertedSuggestions = new ArrayList<>();

        // The cast is unchecked, so a wrong element type does not fail here; it throws
        // ClassCastException only when the loop reaches that element.
        for (SearchParam suggestion : (List<SearchParam>) suggestions)
            convertedSuggestions.add(suggestion);

        SimpleQuerySuggestionsAdapter adapter = new SimpleQuerySuggestionsAdapter(context, convertedSuggestions);
        adapter.setMainTextColor(Color.BLACK);
        return adapter;
    }
}
