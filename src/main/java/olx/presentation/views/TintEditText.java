/*
 * EditText that can be grayed through a GrayableDecorator, which it feeds from setPressed and
 * setIsGrayed. Only the three-argument constructor reads android:background from the attributes
 * and style and sets it again; the one- and two-argument constructors keep the background
 * AppCompatEditText set up.
 */
package olx.presentation.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

/**
 * EditText that re-applies its background attribute and can be grayed out.
 */
public class TintEditText extends AppCompatEditText implements GrayChangeListener {

    private static final int[] TINT_ATTRS = {
            android.R.attr.background
    };

    protected GrayableDecorator decorator;

    public TintEditText(Context context) {
        this(context, null);
    }

    public TintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.decorator = new GrayableDecorator(this);
    }

    public TintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs,
                TINT_ATTRS, defStyleAttr, 0);
        // Index 0 is the only entry of TINT_ATTRS, android:background; the array is recycled
        // straight after.
        setBackgroundDrawable(a.getDrawable(0));
        a.recycle();

        this.decorator = new GrayableDecorator(this);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        decorator.onPressChange(pressed);
    }

    @Override
    public void setIsGrayed(boolean isGrayed) {
        decorator.setIsGrayed(isGrayed);
    }

}
