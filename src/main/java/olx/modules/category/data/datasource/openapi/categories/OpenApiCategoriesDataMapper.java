/*
 * Turns a categories API response into a ListModel by running each result through the injected
 * single-category mapper and collecting the outputs in one injected list.
 */
package olx.modules.category.data.datasource.openapi.categories;

import olx.data.responses.ListModel;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.datasource.openapi.category.OpenApiCategoryResponse;
import olx.modules.category.data.models.response.CategoryModel;

public class OpenApiCategoriesDataMapper implements ApiToDataMapper<ListModel<CategoryModel>, OpenApiCategoriesResponse> {

    /**
     * Every transform call returns this same instance, so its contents always reflect the most
     * recent response mapped.
     */
    private ListModel mListModel;
    private ApiToDataMapper mCategoryMapper;

    public OpenApiCategoriesDataMapper(ApiToDataMapper categoryMapper, ListModel listModel) {
        mCategoryMapper = categoryMapper;
        mListModel = listModel;
    }

    @Override
    public ListModel<CategoryModel> transform(OpenApiCategoriesResponse response) {
        if (response == null) {
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
        }

        mListModel.getList().clear();
        // An empty results array yields an empty list; a null one throws NullPointerException
        // here.
        for (OpenApiCategoryResponse categoryResponse : response.results) {
            // The injected list is cleared first, so it holds only the items of this response.
            mListModel.getList().add(mCategoryMapper.transform(categoryResponse));
        }

        return mListModel;
    }


}
