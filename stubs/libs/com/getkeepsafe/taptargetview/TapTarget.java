// Stand-in for getkeepsafe TapTargetView (com.getkeepsafe.taptargetview): the served 1.13.3 needs androidx.
package com.getkeepsafe.taptargetview;

import android.graphics.drawable.Drawable;
import android.view.View;

/** What to highlight and how. The colours are colour resource ids. */
public class TapTarget {
    final View view;
    final CharSequence title;
    int outerCircleColorRes;
    int targetCircleColorRes;
    int dimColorRes;
    /**
     * Stored but never read by this stub's TapTargetView, so no shadow is drawn, unlike the
     * library.
     */
    boolean drawShadow;
    boolean cancelable = true;
    Drawable icon;

    private TapTarget(View view, CharSequence title) {
        this.view = view;
        this.title = title;
    }

    public static TapTarget forView(View view, CharSequence title) {
        if (view == null) {
            throw new IllegalArgumentException("Given null view to target");
        }
        return new TapTarget(view, title);
    }

    public TapTarget outerCircleColor(int colorRes) {
        outerCircleColorRes = colorRes;
        return this;
    }

    public TapTarget targetCircleColor(int colorRes) {
        targetCircleColorRes = colorRes;
        return this;
    }

    public TapTarget dimColor(int colorRes) {
        dimColorRes = colorRes;
        return this;
    }

    public TapTarget drawShadow(boolean draw) {
        drawShadow = draw;
        return this;
    }

    public TapTarget cancelable(boolean status) {
        cancelable = status;
        return this;
    }

    public TapTarget icon(Drawable icon) {
        this.icon = icon;
        return this;
    }
}
