/*
 * Builds the adapter for query suggestions. It copies the untyped list into a new SearchParam list
 * and passes it to a QuerySuggestionsAdapter, without the text-color setup that the basic factory
 * applies.
 */
package pl.velvolin.adapters.factories;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.adapters.QuerySuggestionsAdapter;
import pl.velvolin.adapters.SuggestionsAdapter;
import pl.velvolin.data.SearchParam;

public class QuerySuggestionsAdapterFactory extends SuggestionsAdapterFactory {
    @Override
    public SuggestionsAdapter createAdapter(Context context, List suggestions) {
        ArrayList<SearchParam> convertedSuggestions = new ArrayList<>();

        for (SearchParam suggestion : (List<SearchParam>) suggestions)
            convertedSuggestions.add(suggestion);

        return new QuerySuggestionsAdapter(context, convertedSuggestions);
    }
}
