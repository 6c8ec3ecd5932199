/*
 * Mutual-rating tutorial shown once per version number. showIfNew reads "mutualRatingTutorial"
 * from preferences, defaulting to 0, and when it is below the constant it shows a dialog that
 * cannot be cancelled and stores the constant. Only the OK button closes it.
 */
package pl.velvolin.fragments.dialogs;

import android.support.v4.app.Fragment;
import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import pl.velvolin.R;
import pl.velvolin.helpers.Preferences;

public class TutorialMutualRatingDialog extends SimpleDialogFragment {

    /**
     * Bumping this past the stored value shows the tutorial again to users who already saw an
     * older one.
     */
    static final int MUTUAL_RATING_TUTORIAL_VERSION = 1;

    public static void showIfNew(Fragment parent) {
        int storedTutorialVersion = Preferences.getInt(parent.getContext(), "mutualRatingTutorial", 0);
        if (storedTutorialVersion < MUTUAL_RATING_TUTORIAL_VERSION) {
            TutorialMutualRatingDialog tutorialFragmentDialog = newInstance();
            tutorialFragmentDialog.setCancelable(false);
            // Stored immediately after showing, not on OK, so closing the app mid-dialog still
            // marks the tutorial as seen.
            tutorialFragmentDialog.showAllowingStateLoss(parent.getFragmentManager(), "mutualRatingTutorial");
            Preferences.setPreference(parent.getContext(), "mutualRatingTutorial", MUTUAL_RATING_TUTORIAL_VERSION);
        }
    }

    public static TutorialMutualRatingDialog newInstance() {
        return new TutorialMutualRatingDialog();
    }

    protected View getFormView() {
        return getActivity().getLayoutInflater().inflate(R.layout.dialog_mutual_rating_tutorial, null);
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
