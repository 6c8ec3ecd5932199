/*
 * Shows a toast and returns it, with every overload funnelling into show(Context, String,
 * boolean). The delegating overloads return null and show nothing when the context is null or the
 * fragment has no activity.
 */
package pl.norravia.android.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public class ToastUtil {
	private ToastUtil() {
	}

	public static Toast show(Context context, String text) {
		return context != null ? show(context, text, false) : null;
	}

	public static Toast show(Context context, int text) {
		return show(context, text, false);
	}

	public static Toast show(Fragment fragment, String text) {
		return show(fragment, text, false);
	}

	public static Toast show(Fragment fragment, String text, boolean isLong) {
		FragmentActivity a = fragment.getActivity();
		return a != null ? show(a, text, isLong) : null;
	}

	public static Toast show(Fragment fragment, int text) {
		FragmentActivity a = fragment.getActivity();
		return a != null ? show(a, text, false) : null;
	}

	public static Toast show(Context context, int text, boolean isLong) {
		// The resource id is resolved only after the null check, because getString needs a live
		// context.
		return context != null ? show(context, context.getString(text), isLong)
				: null;
	}

	public static Toast show(Context context, String text, boolean isLong) {
		Toast oToast;
		if (isLong)
			oToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		else
			oToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		oToast.show();
		return oToast;
	}

}
