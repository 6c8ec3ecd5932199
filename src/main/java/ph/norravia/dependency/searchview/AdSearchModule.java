/*
 * Dagger module that builds search-view dependencies around one SearchView, whose context feeds
 * both the suggestions task and the adapter. The handler receives a Provider, so each get()
 * produces a new AdSuggestionsTask, and a Lazy adapter that is created on first use and scoped to
 * the activity.
 */
package ph.norravia.dependency.searchview;

import android.content.Context;

import com.lapism.searchview.SearchAdapter;
import com.lapism.searchview.SearchView;

import dagger.Lazy;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Provider;

import olx.presentation.dependency.ActivityScope;

import ph.norravia.adapters.searchview.AdSuggestionsTask;
import ph.norravia.adapters.searchview.SearchViewHandler;

import pl.velvolin.logic.tasks.SuggestionsTask;

@dagger.Module
public class AdSearchModule {

    /**
     * Passed to every suggestions task, so suggestions are requested without categories.
     */
    static final boolean INCLUDE_SUGGESTIONS_WITH_CATEGORIES = false;

    private Context mContext;
    private SearchView mSearchView;

    public AdSearchModule(SearchView searchView) {
        mSearchView = searchView;
        // The context is taken from the view, so the module is tied to that view's activity.
        mContext = mSearchView.getContext();
    }

    @Provides
    @Named("adSuggestionsTask")
    SuggestionsTask provideAdSuggestionsTask() {
        AdSuggestionsTask adSuggestionsTask = new AdSuggestionsTask(mContext);
        adSuggestionsTask.setWithcategories(INCLUDE_SUGGESTIONS_WITH_CATEGORIES);
        return adSuggestionsTask;
    }

    @Provides
    @Named("searchAdapter")
    @ActivityScope
    SearchAdapter provideSearchAdapter() {
        return new SearchAdapter(mContext);
    }

    @Provides
    @ActivityScope
    SearchViewHandler provideSearchViewHandler(@Named("adSuggestionsTask") Provider<SuggestionsTask> provider, @Named("searchAdapter") Lazy<SearchAdapter> lazy) {
        return new SearchViewHandler(mSearchView, provider, lazy);
    }
}
