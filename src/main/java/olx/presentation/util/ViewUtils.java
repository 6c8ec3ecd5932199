/*
 * Null-tolerant visibility, soft-keyboard and dp-to-pixel helpers that call the platform view and
 * input-method APIs directly.
 */
package olx.presentation.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Visibility, keyboard and unit helpers for views. Null views are skipped.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * VISIBLE when shown, GONE otherwise.
     */
    public static void show(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
     */
    public static void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard from whichever view of the activity has the focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View focused = activity.getCurrentFocus();
            // Falls back to the decor view when nothing has focus, so a window token is still
            // available for hiding.
            hideKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            // Requests focus first, because the input method shows for the focused view.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks this as an indirect request, so the system may choose not to
            // show the keyboard.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboardDelayed(final View view, long delayMillis) {
        if (view != null) {
            // Posting runs the call later on the view's message queue, after the given delay. This
            // gives the view time to be laid out and focusable first.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard(view);
                }
            }, delayMillis);
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // density scales dp to pixels: 16 dp at density 2.0 gives 32.0. The result is not rounded.
        return dp * metrics.density;
    }
}
