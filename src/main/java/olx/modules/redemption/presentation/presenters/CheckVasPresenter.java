package olx.modules.redemption.presentation.presenters;

import olx.modules.redemption.data.models.response.CheckRefreshModel;
import olx.modules.redemption.presentation.views.ExpressRefreshView;
import olx.presentation.LoadablePresenter;

/**
 * An interface for {@link CheckVasPresenterImpl}
 */
public interface CheckVasPresenter extends LoadablePresenter<ExpressRefreshView> {

    /**
     * The listener to be notified about life cycles events of this Presenter
     */
    public static interface CheckVasPresenterListener {

        /**
         * Notification that refresh data has been loaded
         *
         * @param refreshData - check refresh data
         */
        void onCheckRefreshFinished(CheckRefreshModel refreshData);
    }

    /**
     * Attach a {@link CheckVasPresenter.CheckVasPresenterListener} to this presenter to be notified about
     * life cycle events.
     *
     * @param listener - the listener to attach
     */
    void attachListener(CheckVasPresenterListener listener);

    /**
     * Launch a check refresh request
     */
    void startCheckRefresh(String adId);

    /**
     * @return - the {@link CheckRefreshModel model} that this presenter has or
     * null if none is loaded or present
     */
    CheckRefreshModel getCheckRefreshModel();

    /**
     * Keeps the billing presenter on this presenter. The listener above is notified only after a
     * successful load and never on an error.
     */
    void attachInAppPaymentPresenter(InAppBillingPresenter paymentStartPresenter);
}
