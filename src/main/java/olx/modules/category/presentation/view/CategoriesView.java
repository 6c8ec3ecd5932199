package olx.modules.category.presentation.view;

import java.util.List;

import olx.modules.category.data.models.response.CategoryModel;
import olx.presentation.LoadDataView;

/**
 * Receives the result of a category list request. The fragment reacts to an empty result by
 * repeating the request against the cache.
 */
public interface CategoriesView extends LoadDataView {
    /**
     * Category loaded
     * @param categories Category list
     */
    void categoryLoaded(List<CategoryModel> categories);

    /**
     * Category is empty
     */
    void categoryIsEmpty();
}
