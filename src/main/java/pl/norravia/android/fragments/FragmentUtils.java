/*
 * Forwards an activity result to every fragment held by a fragment's child manager or by an
 * activity's support manager.
 */
package pl.norravia.android.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentUtils {

    private FragmentUtils() {
    }

    public static void passOnActivityResultToChildFragments(Fragment parent, int requestCode, int resultCode, Intent data) {
        FragmentManager fm = parent.getChildFragmentManager();
        passOnActivityResultToFragments(fm, requestCode, resultCode, data);
    }

    public static void passOnActivityResultToChildFragments(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        FragmentManager fm = activity.getSupportFragmentManager();
        passOnActivityResultToFragments(fm, requestCode, resultCode, data);
    }

    /**
     * Only fragments held directly by this manager are called, not their own children. The list
     * may be null and may hold null entries, so both are skipped. Each fragment gets the same
     * request code, result code and data and filters them itself.
     */
    public static void passOnActivityResultToFragments(FragmentManager fm, int requestCode, int resultCode, Intent data) {
        List<Fragment> childFragments = fm.getFragments();
        if (childFragments != null) {
            for (Fragment child : childFragments) {
                if (child != null) {
                    child.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

}
