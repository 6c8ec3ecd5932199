/*
 * Background loader that turns a free-text query into a single suggested category. It asks the
 * server for suggestions, keeps only the first one and resolves its id against the locally known
 * categories.
 */
package ph.norravia.modules.postad.domain.interactors;

import android.content.Context;

import java.util.List;

import pl.velvolin.data.category.Category;
import pl.velvolin.data.category.SuggestedCategory;
import pl.velvolin.logic.Categories;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

public class AutoSuggestCategoryLoader extends BaseLoader<SuggestedCategory> {

    private String query;

    public AutoSuggestCategoryLoader(Context context, String query) {
        super(context);
        this.query = query;
    }

    @Override
    public SuggestedCategory workInBackground() throws Exception {
        List<SuggestedCategory> categoriesSuggestions =
                CommunicationV2.getCategoriesSuggestions(query);
        // Returns null when the server gives no suggestions or when the first suggested id has no
        // matching local category; exceptions from either call propagate out of workInBackground.
        if (categoriesSuggestions != null && !categoriesSuggestions.isEmpty()) {
            Category category = Categories.findCategory(null, categoriesSuggestions.get(0).id);
            if (category != null) {
                return new SuggestedCategory(category);
            }
        }
        return null;
    }
}
