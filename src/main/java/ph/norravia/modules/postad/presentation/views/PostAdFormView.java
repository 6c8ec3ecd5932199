/*
 * Base form view: a presenter can set the chosen category and read back the title and category id,
 * which PriceSuggestionPresenter copies into its request before each load.
 */
package ph.norravia.modules.postad.presentation.views;

import olx.presentation.View;

import pl.velvolin.data.category.SimpleCategory;

public interface PostAdFormView extends View {

    void setFormCategory(SimpleCategory category);

    String getFormTitleValue();

    String getFormCategoryIdValue();
}
