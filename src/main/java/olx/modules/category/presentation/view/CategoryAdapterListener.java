/*
 * Callback by which the category list adapter hands the tapped category to its host.
 */
package olx.modules.category.presentation.view;

import olx.modules.category.data.models.response.CategoryModel;
import olx.presentation.BaseListener;

public interface CategoryAdapterListener extends BaseListener {
    void onItemClick(CategoryModel category);
}
