package olx.modules.category.presentation.presenter;

import olx.data.responses.RequestModel;
import olx.modules.category.presentation.view.InterestsView;
import olx.presentation.LoadablePresenter;

/**
 * Defines the interface to be implemented by all presenters responsible to save interests
 */
public interface SaveInterestsPresenter<T extends RequestModel> extends LoadablePresenter<InterestsView> {
    /**
     * Request the save interests.
     * Upon completion of execution, the view will be notified.
     */
    void saveInterests(T request);
}
