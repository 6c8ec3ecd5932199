/*
 * Callback a parameter option list uses to report which option the user tapped.
 */
package olx.modules.category.presentation.view.paramview;

import olx.modules.category.data.models.response.OptionModel;
import olx.presentation.BaseListener;

/**
 * Class to handle click listener
 *
 *
 */
public interface ParamAdapterListener extends BaseListener {
    void onItemClick(OptionModel optionModel);

}
