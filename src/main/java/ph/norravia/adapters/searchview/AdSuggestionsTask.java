/*
 * Builds the suggestion list for a search box from stored search history and from
 * CommunicationV2.getQuerySuggestions. An empty query returns every history entry. Any other text
 * returns the history entries that contain it, ignoring case, followed by the fetched category and
 * query suggestions. History items carry a clock icon and fetched items a search icon, so the two
 * kinds stay apart in the list.
 */
package ph.norravia.adapters.searchview;

import android.content.Context;

import com.lapism.searchview.SearchItem;

import java.util.ArrayList;

import pl.velvolin.R;
import pl.velvolin.data.CategorySuggestion;
import pl.velvolin.data.QuerySuggestions;
import pl.velvolin.helpers.storage.HistoryStorage;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.tasks.SuggestionsTask;

public class AdSuggestionsTask extends SuggestionsTask<SearchItem> {

    /**
     * When false, category suggestions in the response are skipped and only plain query
     * suggestions are added. It defaults to true.
     */
    public boolean withCategories = true;

    public AdSuggestionsTask(Context context) {
        super(context);
    }

    public void setWithcategories(boolean withCategories) {
        this.withCategories = withCategories;
    }

    @Override
    public ArrayList<SearchItem> getParams(Context context, String... searchTexts) {
        // Only the first argument is read.
        String searchText = searchTexts[0];
        ArrayList<SearchItem> searchItems = new ArrayList<>();
        // History entries come first in the result, in the order the storage returns them.
        ArrayList<String> searchHistory = HistoryStorage.getSearchHistoryCopy(context);

        //ON focus shows history
        if (searchText.equals("")) {
            for (String title : searchHistory) {
                searchItems.add(new SearchItem(R.drawable.ic_action_time, title));
            }
        } else {
            for (String find : searchHistory) {
                // Both sides are lowercased, so the query "Bik" matches the history entry
                // "mountain bike".
                if (find.toLowerCase().contains(searchText.toLowerCase())) {
                    searchItems.add(new SearchItem(R.drawable.ic_action_time, find));
                }
            }
            // Any exception from the request is logged, leaving just the history matches.
            try {
                QuerySuggestions s = CommunicationV2.getQuerySuggestions(searchText);
                // A null response adds nothing beyond the history matches.
                if (s != null) {
                    if(withCategories) {
                        // Category entries come before plain query suggestions, and only each
                        // category's q text is shown.
                        for (CategorySuggestion suggestion : s.categoriesSugestions) {
                            searchItems.add(new SearchItem(R.drawable.ic_action_search, suggestion.q));
                        }
                    }
                    for (String suggestion : s.querySuggestions) {
                        searchItems.add(new SearchItem(R.drawable.ic_action_search, suggestion));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return searchItems;
    }
}
