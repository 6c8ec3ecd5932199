/*
 * Shows a map of form errors in one non-cancelable dialog targeted back at the calling fragment,
 * or a default toast when the map is null or empty.
 */
package olx.modules.registration.presentation.utils;

import android.support.v4.app.Fragment;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import java.util.Map;

import olx.modules.registration.R;
import olx.presentation.util.ToastUtil;

public class DialogUtils {
    public static void showFormErrors(Fragment fragment, Map<String, Object> errors, int targetRequestCode) {
        if (errors == null || errors.isEmpty()) {
            ToastUtil.show(fragment, R.string.error_default);
            return;
        }

        StringBuilder errorMessage = new StringBuilder();

        // Two or more messages each get their own line with a " - " prefix, so values a and b give
        // " - a" and " - b"; a single message is shown as it is.
        if (errors.values().size() > 1) {
            for (Object value : errors.values()) {
                if (errorMessage.length() > 0) {
                    errorMessage.append(System.getProperty("line.separator"));
                }
                errorMessage.append(" - " + value.toString());
            }
        } else {
            for (Object value : errors.values()) {
                errorMessage.append(value.toString());
            }
        }

        // targetRequestCode lets the calling fragment tell this dialog's button result apart from
        // others.
        SimpleDialogFragment.createBuilder(fragment.getActivity(), fragment.getFragmentManager())
                .setTargetFragment(fragment, targetRequestCode)
                .setTitle(R.string.error_default)
                .setMessage(errorMessage.toString())
                .setPositiveButtonText(R.string.ok)
                .setCancelableOnTouchOutside(false)
                .setCancelable(false)
                .showAllowingStateLoss();
    }
}
