package pl.norravia.android.util;

import android.os.Build;

/**
 * Checks of the platform version the app runs on.
 */
public class AndroidVersionUtils {

	private AndroidVersionUtils() {
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
