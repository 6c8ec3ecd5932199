/*
 * Builds its child views in code: a radio mark, then a vertical pair of text views that takes the
 * rest of the width. The checked state lives in mChecked; the inner RadioButton only mirrors it,
 * and each real change is reported to the single package-level listener that
 * CompoundTextRadioGroup installs.
 */
package olx.modules.redemption.presentation.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * A payment option: a radio mark beside two lines of text, the option's label (android:text) and
 * a first text such as its price. Tapping it checks it; inside a CompoundTextRadioGroup only one
 * option is checked at a time.
 */
public class CompoundTextRadioButton extends LinearLayout implements Checkable, View.OnClickListener {

    private RadioButton mRadio;
    private TextView mFirstText;
    private TextView mSecondText;
    private boolean mChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Package-private, so only classes in this package, such as the group, can listen.
     */
    interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundTextRadioButton button, boolean isChecked);
    }

    public CompoundTextRadioButton(Context context) {
        this(context, null);
    }

    public CompoundTextRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompoundTextRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // The whole row takes the tap, so the radio mark itself must not.
        setOnClickListener(this);

        mRadio = new RadioButton(context);
        // Not clickable or focusable, so taps and focus fall through to the row and the mark can't
        // change state on its own.
        mRadio.setClickable(false);
        mRadio.setFocusable(false);
        addView(mRadio, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // mSecondText is added first and sits on top; it receives android:text below, while
        // mFirstText is the lower, larger line filled by setFirstText.
        mSecondText = new TextView(context);
        mFirstText = new TextView(context);
        mFirstText.setTextSize(18);
        texts.addView(mSecondText);
        texts.addView(mFirstText);
        // Width 0 with weight 1 makes the text column fill whatever width the radio mark leaves.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        if (attrs != null) {
            // Reads only android:text from the XML attributes; the TypedArray must be recycled
            // once read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            mSecondText.setText(a.getText(0));
            a.recycle();
        }
    }

    public void setFirstText(CharSequence text) {
        mFirstText.setText(text);
    }

    public CharSequence getFirstText() {
        return mFirstText.getText();
    }

    public void setSecondText(CharSequence text) {
        mSecondText.setText(text);
    }

    public CharSequence getSecondText() {
        return mSecondText.getText();
    }

    @Override
    public void onClick(View v) {
        // A tap only ever checks; tapping a checked option changes nothing, and only
        // setChecked(false) or toggle() can uncheck it.
        if (!mChecked) {
            setChecked(true);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Same-value calls return early, so the listener hears only real changes and the group's
        // re-entrant calls stop here.
        if (mChecked != checked) {
            mChecked = checked;
            mRadio.setChecked(checked);
            refreshDrawableState();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /**
     * Replaces any earlier listener; one listener at a time.
     */
    void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
