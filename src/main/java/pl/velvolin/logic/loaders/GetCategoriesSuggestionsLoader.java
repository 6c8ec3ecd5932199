/*
 * Fetches category suggestions for a query in the background, while BaseLoader turns a thrown
 * exception into the response's error instead of data.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;

import java.util.List;

import pl.velvolin.data.category.SuggestedCategory;
import pl.velvolin.logic.CommunicationV2;

public class GetCategoriesSuggestionsLoader extends BaseLoader<List<SuggestedCategory>> {

    private String query;

    public GetCategoriesSuggestionsLoader(Context context, String query) {
        super(context);
        this.query = query;
    }

    @Override
    public List<SuggestedCategory> workInBackground() throws Exception {
        // The query is passed on unchanged, with no trimming or empty check here.
        return CommunicationV2.getCategoriesSuggestions(query);
    }
}
