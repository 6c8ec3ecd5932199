/*
 * Shows a one-time express-refresh tutorial, gated by a version number kept in preferences.
 * showIfNew compares the stored version, which is 0 when absent, with the constant. If the stored
 * one is lower, it shows a non-cancelable dialog and saves the constant, so the dialog returns
 * only after the constant is raised.
 */
package pl.velvolin.fragments.dialogs;

import android.support.v4.app.Fragment;
import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import pl.velvolin.R;
import pl.velvolin.helpers.Preferences;

public class TutorialExpressRefreshDialog extends SimpleDialogFragment {

    /**
     * Raising this makes every user whose stored version is lower see the tutorial once more.
     */
    static final int EXPRESS_REFRESH_TUTORIAL_VERSION = 1;

    public static void showIfNew(Fragment parent) {
        int storedTutorialVersion = Preferences.getInt(parent.getContext(), "expressRefreshTutorial", 0);
        if (storedTutorialVersion < EXPRESS_REFRESH_TUTORIAL_VERSION) {
            TutorialExpressRefreshDialog tutorialFragmentDialog = newInstance();
            tutorialFragmentDialog.setCancelable(false);
            // The version is saved right after the show is requested, so the tutorial counts as
            // seen even if OK is never pressed.
            tutorialFragmentDialog.showAllowingStateLoss(parent.getFragmentManager(), "expressRefreshTutorial");
            Preferences.setPreference(parent.getContext(), "expressRefreshTutorial", EXPRESS_REFRESH_TUTORIAL_VERSION);
        }
    }

    public static TutorialExpressRefreshDialog newInstance() {
        return new TutorialExpressRefreshDialog();
    }

    protected View getFormView() {
        return getActivity().getLayoutInflater().inflate(R.layout.dialog_express_refresh_tutorial, null);
    }

    @Override
    protected Builder build(Builder builder) {
        builder
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                })
                .setView(getFormView());

        return builder;
    }
}
