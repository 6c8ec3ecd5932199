/*
 * The view contract for a screen that shows loading callbacks and then receives the fetched boost
 * packages.
 */
package olx.modules.boost.presentation.views;

import olx.modules.boost.data.models.response.BoostPackageModel;
import olx.modules.boost.presentation.LoadDataView;

public interface BoostPackageView extends LoadDataView {

    void displayBoostPackagesResult(BoostPackageModel boostPackageModel);
}
