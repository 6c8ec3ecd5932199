/*
 * Contract for starting a paid ad refresh, paid either from the account or through an in-app
 * purchase, with the outcome reported to a listener.
 */
package olx.modules.redemption.presentation.presenters;

import olx.modules.redemption.presentation.views.ExpressRefreshView;
import olx.presentation.LoadablePresenter;

public interface PaymentStartPresenter extends LoadablePresenter<ExpressRefreshView> {

    void attachListener(PaymentStartListener listener);
    void startRefreshOlxGold(String adId, String code);
    void startRefreshInAppBilling(String adId, String code, String purcaseData);

    interface PaymentStartListener {
        void onPaymentSuccessful();
        /**
         * allowRetry is false only when the server reports error type "1".
         */
        void onPaymentFailed(boolean allowRetry);
    }
}
