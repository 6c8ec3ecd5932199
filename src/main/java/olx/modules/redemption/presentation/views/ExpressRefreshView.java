/*
 * Screen contract for refreshing an ad. It exposes the hosting Activity, Context and
 * FragmentManager, and shows the ad, the refresh price, in-app SKU details and the payment result.
 * It also toggles the two payment options and reports the referrer and whether in-app billing is
 * on.
 */
package olx.modules.redemption.presentation.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import olx.modules.redemption.data.models.request.PaymentStartRequestModel;
import olx.modules.redemption.data.models.response.AdModel;
import olx.modules.redemption.data.models.response.CheckRefreshModel;
import olx.modules.redemption.data.models.response.PaymentStartModel;
import olx.modules.redemption.presentation.LoadDataView;
import olx.modules.redemption.util.SkuDetails;

public interface ExpressRefreshView extends LoadDataView {

    /**
     * PaymentStartPresenterImpl maps request provider "account" to 1 and "playstore" to 2 when
     * reporting success.
     */
    int PAYMENT_TYPE_OLX_GOLD = 1;
    int PAYMENT_TYPE_IN_APP_BILLING = 2;

    Activity getActivity();
    FragmentManager getFragmentManager();
    Context getContext();

    void finish();

    void displayAdValue(AdModel ad);
    void displayRedemptionValue(CheckRefreshModel redemptionCheck);
    void showConfirmOlxGoldRefresh(CheckRefreshModel redemptionCheck);
    void showBuyOlxGold(CheckRefreshModel redemptionCheck);
    void displayInAppSkuValue(SkuDetails skuDetails);
    /**
     * paymentType is one of the PAYMENT_TYPE constants, or 0 when the request provider matched
     * neither.
     */
    void displayPaymentResultSuccess(PaymentStartRequestModel request, PaymentStartModel response, int paymentType);
    /**
     * When called by PaymentStartPresenterImpl, the message may be empty if the response carried
     * no status or error.
     */
    void displayPaymentResultFailed(String message);

    void setEnableBuyOlxGold(boolean enabled);
    void setEnableInAppBilling(boolean enabled);

    void setLoadFailedWithBillingError(String message);

    String getReferrer();

    boolean isInAppBillingEnabled();
}
