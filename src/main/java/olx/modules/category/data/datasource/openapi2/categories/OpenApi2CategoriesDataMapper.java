package olx.modules.category.data.datasource.openapi2.categories;

import olx.data.responses.ListModel;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.datasource.openapi2.category.OpenApi2CategoryResponse;
import olx.modules.category.data.models.response.CategoryModel;

/**
 * Transform responseData to model with mapper
 */
public class OpenApi2CategoriesDataMapper
        implements ApiToDataMapper<ListModel<CategoryModel>, OpenApi2CategoriesDataResponse> {

    private ApiToDataMapper mCategoryMapper;
    /**
     * Every call clears this one injected list, fills it and returns it, so it holds only the
     * items of the latest response.
     */
    private ListModel mListModel;

    /**
     * Initialize a mapper
     *
     * @param categoryMapper to transform sub model
     * @param listModel      to be set as response
     */
    public OpenApi2CategoriesDataMapper(ApiToDataMapper categoryMapper, ListModel listModel) {
        mCategoryMapper = categoryMapper;
        mListModel = listModel;
    }

    @Override
    public ListModel<CategoryModel> transform(OpenApi2CategoriesDataResponse response) {
        if (response == null) {
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
        }
        // A null results list throws NullPointerException. An empty one returns an empty list
        // model.
        mListModel.getList().clear();
        for (OpenApi2CategoryResponse categoryResponse : response.results) {
            mListModel.getList().add(mCategoryMapper.transform(categoryResponse));
        }

        return mListModel;
    }
}
