/*
 * Reminds the user about unconfirmed ads at most once per process, because hasReminded is static
 * and never reset here. show reuses a dialog already registered under DIALOG_TAG or creates one,
 * shows it, and sets the parent as target fragment. onCreate then takes the target as listener if
 * it implements UnconfirmedAdsDialogListener. Confirm calls the listener, dismisses and logs an
 * event, while Later only dismisses and logs.
 */
package pl.velvolin.fragments.dialogs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import pl.velvolin.R;
import pl.velvolin.tracker.GATracker;

public class UnconfirmedAdsReminderFragment extends SimpleDialogFragment {

    private static final String DIALOG_TAG = "UnconfirmedReminderDialog";

    private UnconfirmedAdsDialogListener listener = null;
    /**
     * Static, so it is shared by every instance for the life of the process. Once set, all later
     * show calls do nothing.
     */
    private static boolean hasReminded = false;

    public static UnconfirmedAdsReminderFragment getInstance(Fragment parent) {
        UnconfirmedAdsReminderFragment fragment = (UnconfirmedAdsReminderFragment) parent.getFragmentManager().findFragmentByTag(DIALOG_TAG);
        if (fragment == null) {
            fragment = new UnconfirmedAdsReminderFragment();
        }

        return fragment;
    }

    public static void show(Fragment parent, int requestCode) {
        // A null or detached parent is skipped, since its fragment manager is needed to show the
        // dialog.
        if (!hasReminded && parent != null && parent.isAdded()) {
            UnconfirmedAdsReminderFragment fragment = getInstance(parent);
            fragment.showAllowingStateLoss(parent.getFragmentManager(), DIALOG_TAG);
            // onCreate reads this target to find the listener, so it must be set before onCreate
            // runs.
            fragment.setTargetFragment(parent, requestCode);
            hasReminded = true;
        }
    }

    @Override
    protected Builder build(Builder builder) {
        builder
            .setTitle(R.string.unconfirmed_ads)
            .setMessage(getString(R.string.unconfirmed_ads_reminder))
            .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onConfirmUnconfirmedAds();
                    }
                    dismiss();

                    GATracker.trackEvent("Unconfirmed Ads Reminder Dialog", "Confirm");
                }
            })
            .setNegativeButton(R.string.later, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                    GATracker.trackEvent("Unconfirmed Ads Reminder Dialog", "Later");
                }
            });

        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the target is missing or does not implement the interface, listener stays null and
        // Confirm only dismisses and logs.
        Fragment fragment = getTargetFragment();
        if (fragment != null && fragment instanceof UnconfirmedAdsReminderFragment.UnconfirmedAdsDialogListener) {
            listener = (UnconfirmedAdsReminderFragment.UnconfirmedAdsDialogListener) fragment;
        }
    }

    public interface UnconfirmedAdsDialogListener {
        void onConfirmUnconfirmedAds();
    }
}
