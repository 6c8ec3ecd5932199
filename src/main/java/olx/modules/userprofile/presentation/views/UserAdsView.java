/*
 * Declares a LoadDataView that also receives a ViewUserAdsModel result to display.
 */
package olx.modules.userprofile.presentation.views;

import olx.modules.userprofile.data.models.response.ViewUserAdsModel;
import olx.modules.userprofile.presentation.LoadDataView;

public interface UserAdsView extends LoadDataView {
    void displayUserAdsResult(ViewUserAdsModel userAdsModel);
}
