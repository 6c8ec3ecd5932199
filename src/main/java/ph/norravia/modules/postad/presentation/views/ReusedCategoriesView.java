/*
 * Load-data view that shows reused categories; ReusedCategoriesPresenterImpl calls its loading and
 * failure callbacks around this call.
 */
package ph.norravia.modules.postad.presentation.views;

import olx.modules.userprofile.presentation.LoadDataView;

import ph.norravia.modules.postad.data.models.response.ReusedCategoriesModel;

public interface ReusedCategoriesView extends LoadDataView {
    void displayReusedCategories(ReusedCategoriesModel data);
}
