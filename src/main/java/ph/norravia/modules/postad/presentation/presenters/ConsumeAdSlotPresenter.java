package ph.norravia.modules.postad.presentation.presenters;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import olx.presentation.LoadablePresenter;

import ph.norravia.modules.postad.presentation.views.ConsumeAdSlotView;

/**
 * Specifies a contract for the presenter.
 */
public interface ConsumeAdSlotPresenter extends LoadablePresenter<ConsumeAdSlotView> {

    /**
     * Passes the instance of the LoaderManager that can be used by {@link ConsumeAdSlotPresenter}.
     *
     * @param loaderManager Loader manager instance.
     * @param loaderId Loader unique identifier.
     */
    void attachLoaderManager(LoaderManager loaderManager, int loaderId);

    /**
     * Restores presenter state when the activity is created.
     * @param savedInstanceState Previously saved state, if any.
     */
    void onActivityCreated(Bundle savedInstanceState);

    /**
     * Saves presenter state into the given bundle.
     * @param outState Bundle to save the state into.
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Starts the loading of the data.
     *
     * @param adId The ad identifier.
     * @param jwt  The jwt token.
     */
    void consumeAdSlot(String adId, String jwt);
}
