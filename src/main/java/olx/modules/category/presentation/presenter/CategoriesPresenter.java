package olx.modules.category.presentation.presenter;

import olx.data.responses.RequestModel;
import olx.modules.category.presentation.view.CategoriesView;
import olx.presentation.LoadablePresenter;

/**
 * Defines the interface to be implemented by all presenters responsible to load the categories
 */
public interface CategoriesPresenter<T extends RequestModel> extends LoadablePresenter<CategoriesView> {
    /**
     * Request the load of categories.
     * Upon completion of execution, the view will be notified.
     */
    void getCategories(T request);
}
