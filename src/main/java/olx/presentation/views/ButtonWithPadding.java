package olx.presentation.views;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button that keeps its own padding when its background is replaced, and can be grayed out.
 */
public class ButtonWithPadding extends AppCompatButton implements GrayChangeListener {

    protected GrayableDecorator decorator;

    public ButtonWithPadding(Context context) {
        this(context, null);
    }

    public ButtonWithPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.decorator = new GrayableDecorator(this);
    }

    public ButtonWithPadding(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.decorator = new GrayableDecorator(this);
    }

    /**
     * A new background drawable brings its own padding; the padding set before is put back.
     */
    @Override
    public void setBackgroundDrawable(android.graphics.drawable.Drawable background) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        super.setBackgroundDrawable(background);
        setPadding(left, top, right, bottom);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (decorator != null) {
            decorator.onPressChange(pressed);
        }
    }

    @Override
    public void setIsGrayed(boolean isGrayed) {
        decorator.setIsGrayed(isGrayed);
    }
}
