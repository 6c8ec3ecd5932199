/*
 * The view contract that adds delivery of a boost success model to the shared loading callbacks.
 */
package olx.modules.boost.presentation.views;

import olx.modules.boost.data.models.response.BoostSuccessModel;
import olx.modules.boost.presentation.LoadDataView;

public interface BoostSuccessView extends LoadDataView{

    void displaySuccessResult(BoostSuccessModel success);
}
