/*
 * The view contract that adds delivery of a boost purchase result to the shared loading callbacks.
 */
package olx.modules.boost.presentation.views;

import olx.modules.boost.data.models.response.BoostPurchaseModel;
import olx.modules.boost.presentation.LoadDataView;

public interface BoostPurchaseView extends LoadDataView {

    void displayPurchaseResult(BoostPurchaseModel boostPackageModel);

}
