package olx.modules.category.presentation.presenter;

import olx.data.responses.RequestModel;
import olx.modules.category.presentation.view.CategoryView;
import olx.presentation.LoadablePresenter;

/**
 * Defines the interface to be implemented by all presenters responsible to load a category
 */
public interface CategoryPresenter<T extends RequestModel> extends LoadablePresenter<CategoryView> {
    /**
     * Request the load of a category.
     * Upon completion of execution, the view will be notified.
     */
    void getCategory(T request);
}
