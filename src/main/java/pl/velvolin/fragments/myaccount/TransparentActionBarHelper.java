/*
 * Fades a toolbar and, from Lollipop on, the status bar from transparent to opaque as a scroll
 * view moves past the gallery header. Every scroll event maps the offset to an alpha between 0 and
 * 1. setAlphaOnBarView applies that alpha to both colours and switches the toolbar icons between
 * white and black at 0.5. iconColorChanged remembers the last icon colour, so icons are recoloured
 * only when the side of the threshold changes.
 */
package pl.velvolin.fragments.myaccount;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import pl.velvolin.R;
import pl.velvolin.helpers.ToolbarColorizeHelper;
import pl.velvolin.widgets.layouts.NestedNotifyingScrollView;

public class TransparentActionBarHelper {
    private int statusbarColor;
    private int toolbarColor;

    protected NestedNotifyingScrollView scrollView;

    private int galleryItemHeight;
    private int galleryHeaderHeightWithoutActionBar;
    protected Toolbar toolbar;
    /**
     * -1 means unknown, 0 white icons, 1 black; refresh resets it to -1 to force a recolour.
     */
    protected int iconColorChanged = -1;

    private Activity activity;

    public TransparentActionBarHelper(NestedNotifyingScrollView scrollView,
                                      Toolbar toolbar, Activity activity) {
        Resources resources = activity.getResources();
        galleryItemHeight = resources.getDimensionPixelSize(R.dimen.ad_details_gallery_item_height);
        statusbarColor = Color.BLACK;
        toolbarColor = resources.getColor(R.color.menubar_background);

        this.activity = activity;
        this.scrollView = scrollView;

        scrollView.addOnScrollChangedListener(mOnScrollChangedListener);
        this.toolbar = toolbar;
        // If the toolbar has not been laid out yet its height is 0, and the full gallery height is
        // used.
        galleryHeaderHeightWithoutActionBar = galleryItemHeight - toolbar.getHeight();
        setAlphaOnBarView(getAlphaBaseOnScroll());
    }

    private NestedNotifyingScrollView.OnScrollChangedListener mOnScrollChangedListener = new NestedNotifyingScrollView.OnScrollChangedListener() {
        @Override
        public void onScrollChanged(NestedScrollView who, int l, int scrollY, int oldl, int oldScrollY) {
            // Recomputes the alpha from the new vertical offset on every scroll.
            setAlphaOnBarView(countAlphaRatioBaseOnScroll(galleryHeaderHeightWithoutActionBar, scrollY));
        }
    };

    public void setAlphaOnBarView(float alpha) {
        int newColor = adjustAlpha(toolbarColor, alpha);
        toolbar.setBackgroundColor(newColor);

        // Above half opacity the toolbar is mostly opaque, so icons turn black; otherwise they
        // stay white.
        if (alpha > 0.5f) {
            if (iconColorChanged != 1) {
                ToolbarColorizeHelper.colorizeToolbar(toolbar, Color.BLACK, activity);
                iconColorChanged = 1;
            }
        } else {
            if (iconColorChanged != 0) {
                ToolbarColorizeHelper.colorizeToolbar(toolbar, Color.WHITE, activity);
                iconColorChanged = 0;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(adjustAlpha(statusbarColor, alpha));
        }
    }

    public static int adjustAlpha(int color, float factor) {
        // A factor of 0.5 gives round(127.5) = 128; the RGB channels are kept from the colour.
        int alpha = Math.round(255.0f * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public float countAlphaRatioBaseOnScroll(int headerHeight, int scroll) {
        // Clamps scroll to 0..headerHeight and divides, e.g. header 400 and scroll 100 give 0.25,
        // scroll -20 gives 0 and scroll 900 gives 1; a headerHeight of 0 gives NaN.
        return (float) Math.min(Math.max(scroll, 0), headerHeight) / headerHeight;
    }

    public float getAlphaBaseOnScroll() {
        // Without a scroll view the bar counts as fully transparent.
        return scrollView != null ? countAlphaRatioBaseOnScroll(galleryHeaderHeightWithoutActionBar, scrollView.getScrollY()) : 0f;
    }

    public void refresh() {
        iconColorChanged = -1;
        setAlphaOnBarView(getAlphaBaseOnScroll());
    }

    public void setIcon(MenuItem item, @DrawableRes int iconRes) {
        if (item != null) {
            item.setIcon(iconRes);
            int color = Color.WHITE;
            // Uses the same 0.5 threshold as setAlphaOnBarView, so a new menu icon matches the
            // other toolbar icons, and tints it with a MULTIPLY filter.
            if (getAlphaBaseOnScroll() > 0.5f) {
                color = Color.BLACK;
            }
            item.getIcon().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
    }
}
