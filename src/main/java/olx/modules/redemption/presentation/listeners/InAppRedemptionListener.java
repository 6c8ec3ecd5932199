/*
 * Base listener for express refresh events, where each callback receives the ExpressRefreshView
 * plus the event's data. Every method body is empty, so a plain instance ignores all events and a
 * subclass overrides only the callbacks it needs.
 */
package olx.modules.redemption.presentation.listeners;

import olx.modules.redemption.data.models.request.PaymentStartRequestModel;
import olx.modules.redemption.data.models.response.CheckRefreshModel;
import olx.modules.redemption.data.models.response.PaymentStartModel;
import olx.modules.redemption.presentation.views.ExpressRefreshView;
import olx.modules.redemption.util.SkuDetails;

public class InAppRedemptionListener {

    /**
     * Two distinct payment type codes. The int paymentType parameters below accept any int, so
     * nothing here limits them to these values.
     */
    public static final int PAYMENT_TYPE_OLX_GOLD        = 1;
    public static final int PAYMENT_TYPE_IN_APP_BILLING  = 2;


    public void onRefreshDataLoaded(ExpressRefreshView view, CheckRefreshModel refreshData) {

    }

    public void onTapBuyOlxGold(ExpressRefreshView view, CheckRefreshModel refreshData) {

    }

    public void onInAppSkuDetailsLoaded(ExpressRefreshView view, SkuDetails skuDetails) {

    }

    public void onStartRefresh(ExpressRefreshView view, int paymentType) {

    }

    public void onTapConfirmPurchase(ExpressRefreshView view) {

    }

    public void onSuccessfulRefresh(ExpressRefreshView view, PaymentStartRequestModel requestModel,
                                    PaymentStartModel responseModel, int paymentType) {

    }

    public void onTapHelpIcon(ExpressRefreshView view) {

    }

    public void onTapContactSupport(ExpressRefreshView view) {

    }

}
