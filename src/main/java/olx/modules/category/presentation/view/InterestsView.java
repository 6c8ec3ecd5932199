package olx.modules.category.presentation.view;

import olx.modules.category.data.models.response.InterestsModel;
import olx.presentation.LoadDataView;

/**
 * Fetching and saving interests have separate loading callbacks, so each operation can show its
 * own indicator.
 */
public interface InterestsView extends LoadDataView {
    /**
     * Get interests loaded
     * @param interests Interests object
     */
    void interestsLoaded(InterestsModel interests);

    /**
     * Get interests is empty
     */
    void interestsIsEmpty();

    /**
     * Show loading get Interests
     */
    void showGetInterestsLoading();

    /**
     * Hide loading get Interests
     */
    void hideGetInterestsLoading();

    /**
     * Show loading save interests
     */
    void showSaveInterestsLoading();

    /**
     * Hide loading save interests
     */
    void hideSaveInterestsLoading();

    /**
     * Save interests success
     */
    void interestsSavedSuccess();

    /**
     * Save interests failed
     */
    void interestsSavedFailed();
}
