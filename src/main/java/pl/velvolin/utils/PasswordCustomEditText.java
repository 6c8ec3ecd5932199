/*
 * A text input widget that adds a filter on its inner field mValue when it is switched to password
 * input, then lets the base class apply the input type.
 */
package pl.velvolin.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

public class PasswordCustomEditText extends InputTextEdit {

    public PasswordCustomEditText(Context context) {
        super(context);
    }

    public PasswordCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordCustomEditText(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setInputType(InputTextEditBase.InputMethod method) {
        // Only PASSWORD installs the filter. setFilters replaces the whole filter array that
        // mValue had before.
        if (method == InputTextEditBase.InputMethod.PASSWORD) {
            mValue.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // An empty source comes from deletions, so it is returned unchanged and
                    // deleting still works.
                    if (source.equals(""))
                        return source;

                    // The pattern matches exactly one character that is not a space. Typed "a"
                    // passes, while " " becomes "" and is dropped. A multi-character chunk such as
                    // "ab" also fails the match and is dropped whole.
                    if (source.toString().matches("[^ ]"))
                        return source;

                    return "";
                }
            }});
        }

        // Runs for every input method, after any filter has been set.
        super.setInputType(method);
    }
}
