package pl.velvolin.helpers;

import android.app.Activity;
import android.support.v4.app.Fragment;

import pl.velvolin.activities.MainActivity;

/**
 * Lets a content fragment talk to its host. In the main screen it sets the toolbar title, pops or
 * clears the fragment stack; hosted by another activity the title goes to that activity and a
 * dismissed fragment closes it.
 */
public class MainActivityHelper {

    private MainActivityHelper() {
    }

    public static void setTitle(Fragment fragment, int titleRes) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setTitle(titleRes);
        }
    }

    public static void dismiss(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).popFragment();
        } else if (activity != null) {
            activity.finish();
        }
    }

    public static void clearStack(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).clearBackstack();
        }
    }

    public static void setFromDeeplink(Fragment fragment, boolean fromDeeplink) {
        Activity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setFromDeeplink(fromDeeplink);
        }
    }
}
