/*
 * Form view that can also accept a category suggested by its presenter.
 */
package ph.norravia.modules.postad.presentation.views;

import pl.velvolin.data.category.SuggestedCategory;

public interface CategorySuggestionView extends PostAdFormView {

    void suggestCategory(SuggestedCategory category);
}
