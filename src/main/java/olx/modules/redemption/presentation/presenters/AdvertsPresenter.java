package olx.modules.redemption.presentation.presenters;

import olx.modules.redemption.data.models.response.AdModel;
import olx.modules.redemption.presentation.views.ExpressRefreshView;
import olx.presentation.LoadablePresenter;

/**
 * Presenter for loading information about an advert
 */
public interface AdvertsPresenter extends LoadablePresenter<ExpressRefreshView> {

    /**
     * A listener to be implemented by class which will use this presenter. The methods
     * will be notified of life cycle events.
     */
    public static interface AdvertsPresenterListener {

        /**
         * Notification that advert is loaded
         *
         * @param ad
         */
        void onAdvertsFinished(AdModel ad);
    }

    /**
     * Attach a listener to this presenter so that a class may be notified of life
     * cycle events.
     *
     * @param listener
     */
    void attachListener(AdvertsPresenterListener listener);

    /**
     * Load the advert from the server by its ad ID.
     */
    void getAdvertisementById(String adId);

    /**
     * Load the advert from the server by its ad URL.
     */
    void getAdvertisementByUrl(String adUrl);
}
