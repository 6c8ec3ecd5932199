/*
 * Finds the object that should receive a fragment's callbacks for a given interface type. It looks
 * at the target fragment, then the parent fragment, then the hosting activity. A candidate is
 * accepted only if it is an instance of the requested class.
 */
package pl.norravia.android.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FragmentListenerHelper {


    private FragmentListenerHelper() {
    }

    /**
     * All three candidates are looked up at the start. The first non-null one in that order wins,
     * and null is returned when none of them implements the type.
     */
    public static <T> T getListener(Fragment fragment, Class<T> listenerClass) {
        T listener = null;
        T targetFragmentListener = getTargetFragmentListenerForObject(fragment, listenerClass);
        T parentFragmentListener = getParentFragmentListenerForObject(fragment, listenerClass);
        T activityListener = getActivityListenerForObject(fragment, listenerClass);

        if (targetFragmentListener != null) {
            listener = targetFragmentListener;
        } else if (parentFragmentListener != null) {
            listener = parentFragmentListener;
        } else if (activityListener != null) {
            listener = activityListener;
        }
        return listener;
    }

    public static <T> T getTargetFragmentListenerForObject(Fragment fragment, Class<T> listenerClass) {
        Fragment targetFragment = fragment.getTargetFragment();
        return getListenerForObject(targetFragment, listenerClass);
    }


    public static <T> T getParentFragmentListenerForObject(Fragment fragment, Class<T> listenerClass) {
        Fragment parentFragment = fragment.getParentFragment();
        return getListenerForObject(parentFragment, listenerClass);
    }

    public static <T> T getActivityListenerForObject(Fragment fragment, Class<T> listenerClass) {
        FragmentActivity activity = fragment.getActivity();
        return getListenerForObject(activity, listenerClass);
    }


    @SuppressWarnings("unchecked")
    public static <T> T getListenerForObject(Object object, Class<T> listenerClass) {
        if (listenerClass.isInstance(object)) {
            return (T) object;
        }
        return null;
    }
}
