/*
 * Picks a search word from the stub server's own data, stores two history entries, and calls
 * QuerySuggestionsTask.getParams twice on one task: once with an empty field and once with that
 * word.
 */
package pl.velvolin.helpers.suggestions;

import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;

import java.util.ArrayList;
import java.util.Locale;

import pl.velvolin.R;
import pl.velvolin.data.SearchParam;
import pl.velvolin.helpers.storage.HistoryStorage;
import pl.velvolin.logic.StubServerTestBase;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The search field's suggestions: an empty field offers the whole search history; typed text
 * offers the matching history first (the match in bold), then the server's category and query
 * suggestions.
 */
@RunWith(AppTestRunner.class)
public class QuerySuggestionsTaskTest extends StubServerTestBase {

    @Test
    public void historyFirstThenServerSuggestions() {
        // The test needs at least one active ad in the store; with none, ad stays null and the
        // title lookup below throws.
        Store.Ad ad = null;
        for (Store.Ad candidate : server.ads()) {
            if ("active".equals(candidate.status)) {
                ad = candidate;
                break;
            }
        }
        String word = ad.title.split(" ")[0].toLowerCase(Locale.US);
        HistoryStorage.addToSearchHistory(context, "something else");
        // The word is stored in upper case, so a match on the typed lower-case word shows the
        // matching ignores case; displayValue below comes back lower-cased with the match wrapped
        // in <b>.
        HistoryStorage.addToSearchHistory(context, "Old " + word.toUpperCase(Locale.US) + " search");

        QuerySuggestionsTask task = new QuerySuggestionsTask(context);
        ArrayList<SearchParam> all = task.getParams(context, "");
        // Empty input returns only the history, the entry added last first, each with the clock
        // icon.
        assertEquals(2, all.size());
        assertEquals("Old " + word.toUpperCase(Locale.US) + " search", all.get(0).value);
        assertEquals(Integer.valueOf(R.drawable.ic_action_time), all.get(0).icon);

        ArrayList<SearchParam> typed = task.getParams(context, word);
        SearchParam history = typed.get(0);
        assertEquals("Old " + word.toUpperCase(Locale.US) + " search", history.value);
        assertEquals("old <b>" + word + "</b> search", history.displayValue);

        boolean category = false;
        boolean query = false;
        // Everything after the one history match is a server suggestion with the search icon; one
        // must carry the ad's category id and one must equal the ad's whole title in lower case.
        for (SearchParam suggestion : typed.subList(1, typed.size())) {
            assertEquals(Integer.valueOf(R.drawable.ic_action_search), suggestion.icon);
            if (ad.categoryId.equals(suggestion.extraParams.get("category_id"))) {
                category = true;
                assertTrue(suggestion.label.startsWith(context.getString(R.string.in)));
            }
            if (ad.title.toLowerCase(Locale.US).equals(suggestion.value)) {
                query = true;
            }
        }
        assertTrue(category);
        assertTrue(query);
    }
}
