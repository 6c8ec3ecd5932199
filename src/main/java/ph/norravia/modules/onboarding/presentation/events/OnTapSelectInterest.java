/*
 * Posted on EventBus by SelectInterestsAdapter when a category is selected.
 */
package ph.norravia.modules.onboarding.presentation.events;

import olx.modules.category.data.models.response.CategoryModel;

public class OnTapSelectInterest {
    public CategoryModel category;

    public OnTapSelectInterest(CategoryModel category) {
        this.category = category;
    }
}
