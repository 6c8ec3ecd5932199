/*
 * A multiple-select parameter view tagged with the "checkboxes" parameter type; all its behaviour
 * comes from MultipleSelectLayout.
 */
package olx.modules.category.presentation.view.paramview.layout;

import android.content.Context;

/**
 * This will generate checkbox view
 *
 */
public class CheckboxLayout extends MultipleSelectLayout {

    public static final String PARAMETER_TYPE = "checkboxes";


    public CheckboxLayout(Context context) {
        super(context);
    }


}
