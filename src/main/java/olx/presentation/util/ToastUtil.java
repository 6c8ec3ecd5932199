/*
 * Shows a toast and returns it so the caller can cancel it. Every overload ends in show(Context,
 * String, boolean), and the duration is short unless longToast is true. The Fragment overloads go
 * through the host activity.
 */
package olx.presentation.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * General utilities for showing toasts
 */
public class ToastUtil {

    public static Toast show(Context context, String string) {
        return show(context, string, false);
    }

    public static Toast show(Context context, int stringRes) {
        return show(context, stringRes, false);
    }

    public static Toast show(Fragment fragment, String stringRes) {
        return show(fragment, stringRes, false);
    }

    public static Toast show(Fragment fragment, String string, boolean longToast) {
        FragmentActivity activity = fragment.getActivity();
        // getActivity is null while the fragment is detached. In that case nothing is shown and
        // null is returned, so callers must check the result.
        if (activity != null) {
            return show(activity, string, longToast);
        }
        return null;
    }

    public static Toast show(Fragment fragment, int stringRes) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            return show(activity, stringRes, false);
        }
        return null;
    }

    public static Toast show(Context context, int stringRes, boolean longToast) {
        // The resource id is resolved to text with the given context before display.
        return show(context, context.getString(stringRes), longToast);
    }

    public static Toast show(Context context, String string, boolean longToast) {
        Toast toast;
        if (longToast) {
            toast = Toast.makeText(context, string, Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        }
        // The toast is already on screen when it is returned.
        toast.show();
        return toast;
    }
}
