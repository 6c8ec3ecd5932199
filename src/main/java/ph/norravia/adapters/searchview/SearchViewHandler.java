/*
 * Connects a SearchView to background suggestion loading and to a SearchViewListener. Each text
 * change and each focus on the view cancels the running suggestions task, takes a fresh one from
 * the provider and runs it with the current text. Focus passes an empty string. Loaded results
 * replace the adapter's data. Submits and suggestion clicks go to the listener only when one is
 * set.
 */
package ph.norravia.adapters.searchview;

import com.lapism.searchview.SearchAdapter;
import com.lapism.searchview.SearchView;

import dagger.Lazy;

import java.util.ArrayList;

import javax.inject.Provider;

import pl.norravia.android.util.TasksUtils;
import pl.velvolin.logic.tasks.SuggestionsTask;

public class SearchViewHandler implements SearchAdapter.OnItemClickListener,
        SearchView.OnQueryTextListener,
        SearchView.OnSearchFocusListener, SuggestionsTask.OnSuggestionsListener {

    private SearchViewListener searchViewListener;
    private SearchView searchView;
    private SuggestionsTask suggestionsTask;
    private Provider<SuggestionsTask> taskFactory;
    private SearchAdapter adapter;

    public SearchViewHandler(SearchView searchView, Provider<SuggestionsTask> taskFactory,
                             Lazy<SearchAdapter> adapterLazy) {
        this.searchView = searchView;
        this.taskFactory = taskFactory;
        searchView.setOnQueryTextListener(this);
        searchView.setOnSearchFocusListener(this);
        searchView.setVoice(false);

        // The adapter is resolved and attached here, so it exists before any suggestions can
        // arrive in onSuggestionsLoaded.
        adapter = adapterLazy.get();
        adapter.addOnItemClickListener(this);
        searchView.setAdapter(adapter);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        stopLastAndStartNewAutoCompleteTask(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // With no listener set, the submit is reported back to the SearchView as not handled.
        boolean processed = false;
        if (searchViewListener != null) {
            searchViewListener.onSearchSubmitted(query);
            processed = true;
        }
        return processed;
    }

    @Override
    public void onItemClick(CharSequence title) {
        if (searchViewListener != null) {
            searchViewListener.onSuggestItemClickListener(title.toString());
            // The clicked text fills the search box without submitting it, and it only does so
            // when a listener is set.
            searchView.setQueryWithoutSubmitting(title);
        }
    }

    @Override
    public void onSuggestionsLoaded(ArrayList arrayList) {
        // The raw list's item type comes from whichever task the provider supplies, for example
        // SearchItem from AdSuggestionsTask.
        adapter.setData(arrayList);
    }

    public void setSearchViewListener(SearchViewListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }

    private void stopLastAndStartNewAutoCompleteTask(String newText) {
        // The previous task is cancelled before the field is replaced, so only one task is tracked
        // at a time.
        if (suggestionsTask != null) {
            suggestionsTask.cancel(true);
        }
        suggestionsTask = taskFactory.get();
        // The listener is attached before execution so that results from this task can reach the
        // adapter.
        suggestionsTask.setSuggestionsListener(this);
        TasksUtils.executeOnExecutorIfNewerAndroid(
                suggestionsTask, newText
        );
    }

    @Override
    public void onFocusSearchView() {
        // An empty query makes AdSuggestionsTask list the full search history.
        stopLastAndStartNewAutoCompleteTask("");
    }
}
