/*
 * Called when a boost package is picked for purchase, with its list position and the ad's price.
 */
package olx.modules.boost.presentation.views.listener;

import olx.modules.boost.data.models.response.BoostPackageModel;

public interface PurchaseCallback {
    void onPurchaseItem(BoostPackageModel.Data.Indexes packageItem, int position,String adPrice);
}
