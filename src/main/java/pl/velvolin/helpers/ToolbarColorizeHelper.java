/*
 * Recolours a toolbar by walking its direct children. Text views get the colour as their text
 * colour. Image buttons, and the compound drawables of action-menu items, get a SRC_ATOP colour
 * filter. The overflow icon is filtered last. SRC_ATOP keeps each icon's shape and alpha and
 * replaces its colours with the given one.
 */
package pl.velvolin.helpers;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Paints a toolbar's title, navigation and menu icons in one colour (e.g. dark over a light photo,
 * white once the toolbar has its own colour).
 */
public class ToolbarColorizeHelper {

    private ToolbarColorizeHelper() {
    }

    public static void colorizeToolbar(Toolbar toolbar, int color, Activity activity) {
        if (toolbar == null) {
            return;
        }
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                Drawable drawable = ((ImageButton) child).getDrawable();
                if (drawable != null) {
                    // mutate gives this drawable its own state, so the filter does not spread to
                    // other views that use the same drawable resource.
                    drawable.mutate().setColorFilter(filter);
                }
            } else if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ActionMenuView) {
                ActionMenuView menuView = (ActionMenuView) child;
                for (int j = 0; j < menuView.getChildCount(); j++) {
                    View item = menuView.getChildAt(j);
                    if (item instanceof TextView) {
                        // Action-menu items that are text views carry their icon among the
                        // compound drawables (left, top, right, bottom), so each non-null one is
                        // tinted.
                        for (Drawable d : ((TextView) item).getCompoundDrawables()) {
                            if (d != null) {
                                d.mutate().setColorFilter(filter);
                            }
                        }
                    }
                }
            }
        }
        // The overflow icon is fetched from the toolbar directly, not from the children walked
        // above.
        Drawable overflow = toolbar.getOverflowIcon();
        if (overflow != null) {
            overflow.mutate().setColorFilter(filter);
        }
    }
}
