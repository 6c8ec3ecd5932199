/*
 * Reads attributes from the context's current theme, returning the caller's default when the
 * attribute does not resolve.
 */
package pl.norravia.android.util;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.util.TypedValue;

public class ThemeUtils {
	
	private ThemeUtils() {
    }
	
	public static final int resolveColorFromAttr(Context context,
			@AttrRes int id, int defaultVal) {
		TypedValue typedValue = new TypedValue();
		// The true flag follows references, so an attribute that points to a color resource yields
		// the color value itself.
		if (context.getTheme().resolveAttribute(id, typedValue, true))
			return typedValue.data;
		else
			return defaultVal;
	}

	public static final int resolvePxDimenFromAttr(Context context,
			@AttrRes int id, int defaultVal) {
		TypedValue typedValue = new TypedValue();
		if (context.getTheme().resolveAttribute(id, typedValue, true))
			return TypedValue.complexToDimensionPixelSize(typedValue.data,
					context.getResources().getDisplayMetrics());
		else
			return defaultVal;
	}
}
