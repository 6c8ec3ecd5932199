package pl.velvolin.widgets.inputs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import pl.velvolin.R;

/**
 * The plain one-line text input of the search and posting forms: the ad-details input with the
 * form's own text field layout.
 */
public class OlxPhInputTextEdit extends OlxPhInputTextEditAdDetails {

    public OlxPhInputTextEdit(Context context) {
        super(context);
    }

    public OlxPhInputTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OlxPhInputTextEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateView() {
        // Inflated without attaching; setContents places it. Only the left padding is replaced.
        EditText inputView = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.widget_input_textedit, this, false);
        inputView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.input_left_padding),
                inputView.getPaddingTop(), inputView.getPaddingRight(), inputView.getPaddingBottom());
        mValue = inputView;
        setContents(inputView);
    }
}
