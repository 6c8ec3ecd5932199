/*
 * Blends two colours by a ratio, interpolating each ARGB channel linearly: 0 gives the first
 * colour and 1 gives the second.
 */
package pl.norravia.android.util;

import android.graphics.Color;

public class ColorsUtils {
	private ColorsUtils() {
		
	}
	
	public static int getMiddleColor(final int c1, final int c2, final float ratio) {
		int alpha1 = Color.alpha(c1);
		int red1 = Color.red(c1);
		int green1 = Color.green(c1);
		int blue1 = Color.blue(c1);
		
		int alpha2 = Color.alpha(c2);
		int red2 = Color.red(c2);
		int green2 = Color.green(c2);
		int blue2 = Color.blue(c2);
		
		return 	Color.argb(getDiff(alpha1, alpha2, ratio), getDiff(red1, red2, ratio), getDiff(green1, green2, ratio), getDiff(blue1, blue2, ratio));
	}

	protected static int getDiff(int first, int second, float ratio) {
		// The cast truncates toward zero. For first 100, second 201 and ratio 0.5, this gives
		// (int)50.5 + 100 = 150. A ratio outside 0..1 can push the result out of 0..255.
		return (int) ((second - first) * ratio) + first;
	}
}
