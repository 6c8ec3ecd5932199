/*
 * Posted on EventBus by SelectInterestsAdapter when a category is deselected.
 */
package ph.norravia.modules.onboarding.presentation.events;

import olx.modules.category.data.models.response.CategoryModel;

public class OnTapUnselectInterest {
    public CategoryModel category;

    public OnTapUnselectInterest(CategoryModel category) {
        this.category = category;
    }
}
