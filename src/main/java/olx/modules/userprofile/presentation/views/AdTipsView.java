/*
 * Declares a LoadDataView that also receives an AdTipsModel to display.
 */
package olx.modules.userprofile.presentation.views;

import olx.modules.userprofile.data.models.response.AdTipsModel;
import olx.modules.userprofile.presentation.LoadDataView;

public interface AdTipsView extends LoadDataView {
    void displayAdTipsView(AdTipsModel adTipsModel);
}
