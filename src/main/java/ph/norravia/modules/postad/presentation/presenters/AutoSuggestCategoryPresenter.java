/*
 * Suggests a category from the form's title. refresh reads the title from the view and restarts a
 * loader with it; on completion the suggestion, or null, goes to the view, an
 * AutoSuggestCategoryEvent is posted when one was found, and the loader is destroyed. An enabled
 * flag, true by default and saved and restored through the instance-state bundle, can switch
 * refreshes off. The loader manager and view must be attached before refresh.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import de.greenrobot.event.EventBus;

import ph.norravia.modules.postad.domain.interactors.AutoSuggestCategoryLoader;
import ph.norravia.modules.postad.presentation.events.AutoSuggestCategoryEvent;
import ph.norravia.modules.postad.presentation.views.CategorySuggestionView;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.category.SuggestedCategory;

public class AutoSuggestCategoryPresenter implements LoaderManager.LoaderCallbacks<TaskResponse<SuggestedCategory>> {

    /**
     * On by default; restoring also falls back to true when the saved key is missing.
     */
    protected boolean mEnabled = true;
    protected CategorySuggestionView mView;
    protected LoaderManager mLoaderManager;
    protected int mLoaderId;
    protected Context mContext;

    public AutoSuggestCategoryPresenter(Context context) {
        mContext = context;
    }

    public void attachLoaderManager(LoaderManager loaderManager, int loaderId) {
        mLoaderManager = loaderManager;
        mLoaderId = loaderId;
    }

    public void attachView(CategorySuggestionView view) {
        mView = view;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void refresh() {
        // When disabled, no request is made and the view keeps whatever suggestion it already
        // shows.
        if (mEnabled) {
            Bundle bundle = new Bundle();
            bundle.putString("title", mView.getFormTitleValue());
            mLoaderManager.restartLoader(mLoaderId, bundle, this);
        }
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("__autosuggest_enabled", mEnabled);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mEnabled = savedInstanceState.getBoolean("__autosuggest_enabled", true);
        }
    }

    @Override
    public Loader<TaskResponse<SuggestedCategory>> onCreateLoader(int i, Bundle bundle) {
        return new AutoSuggestCategoryLoader(mContext, bundle.getString("title"));
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<SuggestedCategory>> loader, TaskResponse<SuggestedCategory> suggestedCategoryTaskResponse) {
        if (suggestedCategoryTaskResponse.data != null) {
            mView.suggestCategory(suggestedCategoryTaskResponse.data);
            EventBus.getDefault().post(new AutoSuggestCategoryEvent());
        } else {
            mView.suggestCategory(null);
        }
        // Destroyed after each result, so a recreated screen does not receive a stale suggestion;
        // the next refresh starts a new one.
        mLoaderManager.destroyLoader(mLoaderId);
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<SuggestedCategory>> loader) {

    }
}
