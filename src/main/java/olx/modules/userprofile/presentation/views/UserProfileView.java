/*
 * Declares a LoadDataView that also receives a ViewProfileModel result to show on screen.
 */
package olx.modules.userprofile.presentation.views;

import olx.modules.userprofile.data.models.response.ViewProfileModel;
import olx.modules.userprofile.presentation.LoadDataView;

public interface UserProfileView extends LoadDataView {
    void displayProfileResult(ViewProfileModel viewProfileModel);
}
