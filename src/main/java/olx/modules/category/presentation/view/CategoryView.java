/*
 * View callbacks for loading a single category: a loaded model or an empty result.
 */
package olx.modules.category.presentation.view;

import olx.modules.category.data.models.response.CategoryModel;
import olx.presentation.LoadDataView;

public interface CategoryView extends LoadDataView {
    void categoryLoaded(CategoryModel category);
    void categoryIsEmpty();
}
