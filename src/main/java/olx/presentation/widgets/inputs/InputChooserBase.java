/*
 * Contract for chooser-style inputs: on top of InputBase it adds read-only switching, redrawing
 * from a field, text colouring, the inner button and a click hook.
 */
package olx.presentation.widgets.inputs;

import android.view.View;
import android.widget.Button;

import olx.presentation.data.fields.ParameterField;

public interface InputChooserBase extends InputBase {

	void setReadOnly(boolean value);

	void setStateBaseOnField(ParameterField field);

	void setTextColorResource(int resID);

	void setTextColorToNormal();

	void setTextColorToHint();

	Button getInternalButton();

	void setClickListener(View.OnClickListener listener);
}
