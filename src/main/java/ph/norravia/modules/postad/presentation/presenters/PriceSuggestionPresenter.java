/*
 * Drives the price-suggestion part of the ad form. refresh copies the title and category id from
 * the attached view into one shared request and restarts a loader built from the provider.
 * onLoadFinished then hands the result, or null, to the view, keeps it for getPriceSuggestion and
 * records either a display or a no-display tracking event. attachView and attachLoaderManager must
 * run before refresh, because refresh and the callbacks use the view and loader manager directly.
 * The enabled flag gates refresh and is carried across recreation through the saved-state Bundle.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import javax.inject.Provider;

import olx.domain.interactors.tasks.TaskResponse;

import ph.norravia.modules.postad.data.models.request.PriceSuggestionRequest;
import ph.norravia.modules.postad.data.models.response.PriceSuggestionModel;
import ph.norravia.modules.postad.domain.interactors.PriceSuggestionLoader;
import ph.norravia.modules.postad.presentation.views.PriceSuggestionView;

import pl.velvolin.tracker.mixpanel.events.postad.PostAdDisplayPriceSuggestion;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdNoDisplayPriceSuggestion;

public class PriceSuggestionPresenter implements LoaderManager.LoaderCallbacks<TaskResponse<PriceSuggestionModel>> {

    /**
     * Bundle key under which the enabled flag is saved and restored.
     */
    private static final String ENABLED_STATE = "__pricesuggestion_enabled";

    protected Context mContext;
    protected Provider<PriceSuggestionLoader> mPriceSuggestionLoaderProvider;
    protected PriceSuggestionView mView;
    /**
     * One request object that refresh changes in place and every new loader receives, so each load
     * uses the latest title and category id.
     */
    protected PriceSuggestionRequest mRequest;

    protected LoaderManager mLoaderManager;
    /**
     * Id used for both restartLoader and destroyLoader; it is set only through
     * attachLoaderManager.
     */
    protected int mLoaderId;

    /**
     * Starts true; while it is false, refresh does nothing and the last stored suggestion is kept.
     */
    protected boolean mEnabled = true;
    protected PriceSuggestionModel mPriceSuggestionModel;

    public PriceSuggestionPresenter(
            Context context,
            Provider<PriceSuggestionLoader> priceSuggestionLoaderProvider,
            PriceSuggestionRequest priceSuggestionRequest) {

        this.mContext = context;
        this.mPriceSuggestionLoaderProvider = priceSuggestionLoaderProvider;
        this.mRequest = priceSuggestionRequest;
    }

    public void attachView(PriceSuggestionView view) {
        this.mView = view;
    }

    public void attachLoaderManager(LoaderManager loaderManager, int loaderId) {
        this.mLoaderManager = loaderManager;
        this.mLoaderId = loaderId;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean(ENABLED_STATE, mEnabled);
        }
    }

    /**
     * Restores the flag written by onSaveInstanceState. A Bundle without the key falls back to
     * true, and a null Bundle leaves the current value as it is.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mEnabled = savedInstanceState.getBoolean(ENABLED_STATE, true);
        }
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }


    public void refresh(){
        if (mEnabled) {
            mRequest.title = mView.getFormTitleValue();
            mRequest.categoryId = mView.getFormCategoryIdValue();

            // Both values must be non-empty; for example, a title typed before any category is
            // chosen starts no load.
            if(!TextUtils.isEmpty(mRequest.title) && !TextUtils.isEmpty(mRequest.categoryId)) {
                // restartLoader, unlike initLoader, drops any loader under this id, so each
                // refresh queries again with the new request values.
                mLoaderManager.restartLoader(mLoaderId, null, this);
            }
        }
    }

    @Override
    public Loader<TaskResponse<PriceSuggestionModel>> onCreateLoader(int id, Bundle args) {
        // Each creation takes a fresh loader from the provider and points it at the shared
        // request.
        PriceSuggestionLoader loader = mPriceSuggestionLoaderProvider.get();
        loader.setRequest(mRequest);

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<PriceSuggestionModel>> loader, TaskResponse<PriceSuggestionModel> data) {
        // A missing response and a response without data are handled the same way as no
        // suggestion: the view receives null and the stored model is cleared.
        if (data != null && data.data != null) {
            mView.suggestPrice(data.data);
            mPriceSuggestionModel = data.data;
            new PostAdDisplayPriceSuggestion().track();
        }
        else {
            mView.suggestPrice(null);
            mPriceSuggestionModel = null;
            new PostAdNoDisplayPriceSuggestion().track();
        }
        // The loader is destroyed after every result, so the next refresh builds a new one and a
        // finished result is not delivered again.
        mLoaderManager.destroyLoader(mLoaderId);
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<PriceSuggestionModel>> loader) {
    }

    public PriceSuggestionModel getPriceSuggestion(){
        return mPriceSuggestionModel;
    }

}
