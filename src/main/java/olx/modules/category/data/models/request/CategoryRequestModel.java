/*
 * Carries the options for a category request, plus the inherited offline flag. The injectable
 * no-argument constructor lets the injector build it with every field at its default of false or
 * 0.
 */
package olx.modules.category.data.models.request;

import javax.inject.Inject;

public class CategoryRequestModel extends OfflineRequestModel {
    public boolean isAllCategories;
    public int parentId;
    public int categoryId;
    public boolean isShouldGetParents;

    @Inject
    public CategoryRequestModel() {

    }

    @Override
    public String toString() {
        return "CategoryRequestModel{" +
                "isAllCategories=" + isAllCategories +
                ", parentId=" + parentId +
                ", categoryId=" + categoryId +
                ", isShouldGetParents=" + isShouldGetParents +
                '}';
    }
}
