/*
 * Converts dp to pixels using the display density of the context's resources; 8dp at density 2.0
 * gives 16.0px.
 */
package pl.norravia.android.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit helpers for views.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * metrics.density;
    }
}
