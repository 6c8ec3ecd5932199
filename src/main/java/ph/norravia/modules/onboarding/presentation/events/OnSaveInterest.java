/*
 * Wraps a single CategoryModel, given to the constructor, in a public field.
 */
package ph.norravia.modules.onboarding.presentation.events;

import olx.modules.category.data.models.response.CategoryModel;

public class OnSaveInterest {
    public CategoryModel category;

    public OnSaveInterest(CategoryModel category) {
        this.category = category;
    }
}
