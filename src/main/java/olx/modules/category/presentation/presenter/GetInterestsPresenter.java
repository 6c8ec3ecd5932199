package olx.modules.category.presentation.presenter;

import olx.data.responses.RequestModel;
import olx.modules.category.presentation.view.InterestsView;
import olx.presentation.LoadablePresenter;

/**
 * Defines the interface to be implemented by all presenters responsible to get interests
 */
public interface GetInterestsPresenter<T extends RequestModel> extends LoadablePresenter<InterestsView> {
    /**
     * Request the get interests.
     * Upon completion of execution, the view will be notified.
     */
    void getInterests(T request);
}
