/*
 * Declares what a text-entry input adds to InputBase, from focus and text-change hooks to
 * validation, length limits and access to its EditText. setInputType takes one of the InputMethod
 * kinds, and OnInputFocus receives focus changes once it is registered through setOnFocusListener.
 */
package olx.presentation.widgets.inputs;

import android.text.TextWatcher;
import android.widget.EditText;

import olx.presentation.validator.Validator;

public interface InputTextEditBase extends InputBase {

    public static enum InputMethod {
        PHONE, NORMAL, NORMAL_MULTILINE, DIGIT, DATE, EMAIL, InputMethod, FLOAT, PASSWORD, CAPS_SENTENCES,
        MULTILINE_CAPS_SENTENCES, CONFIRMATION_CODE
    }

    public static interface OnInputFocus {
        public void onFocus(boolean hasFocus);
    }

    public void setTitle(String title);

    public void clearFocus();

    public boolean childHasFocus();

    public void addTextChangedListener(TextWatcher listener);

    public void validateWithoutShowingErrorMessage(int position);

    public void setValidator(Validator validator);

    public void setGrayIfPossible(boolean isGraying);

    public void setInputType(InputMethod type);

    public void requestFocusToChild();

    public void setMinCharacters(int min);

    public void setMaxCharacters(int max);

    public String getTrimmedTextValue();

    public EditText getEditText();

    public void clearField();

    public void setOnFocusListener(InputTextEditBase.OnInputFocus onInputFocus);
}
