/*
 * Contract for the billing presenter. Callers start setup, query a product, launch or consume a
 * purchase, and pass activity results in, and outcomes come back through InAppBillingListener.
 */
package olx.modules.redemption.presentation.presenters;

import android.content.Intent;

import olx.modules.redemption.presentation.views.ExpressRefreshView;
import olx.modules.redemption.util.Purchase;
import olx.modules.redemption.util.SkuDetails;
import olx.presentation.Presenter;

public interface InAppBillingPresenter extends Presenter<ExpressRefreshView> {
    public interface InAppBillingListener {
        void onInAppBillingSetupFinished();
        void onInAppQueryInventoryFinished();
        void onInAppPurchaseSuccessful(SkuDetails skuDetails, Purchase purchase);
        void onInAppConsumeSuccessful(SkuDetails skuDetails, Purchase purchase);
        void onInAppBillingConsumeError(String message);
        void onInAppBillingError(String message);
        /**
         * Lets the presenter ask its listener for a stored purchase to consume, and the next
         * method tells the listener to drop that purchase.
         */
        Purchase getInAppBillingCachedPurchase();
        void removeInAppBillingCachedPurchase();
    }

    void attachListener(InAppBillingListener listener);
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);
    void consumePurchase(Purchase purchase);
    void launchFlow(String productId);
    void queryProductId(String productId);
    void startSetup();
}
