package pl.norravia.android.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that does not ask its parent for a new layout when its drawable changes; for fixed
 * size pages such as gallery items, where a relayout per loaded image is wasted work.
 */
public class ImageViewWithoutRequestLayout extends AppCompatImageView {

    private boolean mIgnoreRequestLayout;

    public ImageViewWithoutRequestLayout(Context context) {
        super(context);
    }

    public ImageViewWithoutRequestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewWithoutRequestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        mIgnoreRequestLayout = true;
        super.setImageDrawable(drawable);
        mIgnoreRequestLayout = false;
    }

    @Override
    public void requestLayout() {
        if (!mIgnoreRequestLayout) {
            super.requestLayout();
        }
    }
}
