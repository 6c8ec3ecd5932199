/*
 * Fetches the full category list from the remote API and maps it to a ListModel. It then refreshes
 * the shared cache and, for narrower requests, answers from that cache. getCategories delegates to
 * the base class's sendRequest. getResponseFromCloud and getBadRequestBody are the hooks this
 * class supplies to that base, for the fetch and for error bodies.
 */
package olx.modules.category.data.datasource.openapi.categories;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.ListModel;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApiCategoryService;
import olx.modules.category.data.datasource.CategoriesDataStore;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

/**
 * OpenApi data store for a list of {@link CategoryModel}.
 */
public class OpenApiCategoriesDataStore extends OpenApiDataStore<CategoryRequestModel, BadRequestResponse> implements CategoriesDataStore<CategoryRequestModel> {

    private final String mApiVersion;
    private final OpenApiCategoryService mService;
    private final ApiToDataMapper<ListModel<Model>, OpenApiCategoriesResponse> mResponseMapper;
    private final CacheableResponse mCacheableResponse;

    public OpenApiCategoriesDataStore(@NonNull Context context, @NonNull String apiVersion,
                                      @NonNull CacheableResponse cacheableResponse, @NonNull OpenApiCategoryService service,
                                      @NonNull OAuthManager oAuthManager, @NonNull ApiToDataMapper responseMapper,
                                      @NonNull ApiToDataMapper errorMapper, @NonNull ListModel listModel) {
        super(context, oAuthManager, errorMapper);

        mService = service;
        mResponseMapper = responseMapper;
        mCacheableResponse = cacheableResponse;
        mApiVersion = apiVersion;
    }

    @Override
    public ListModel<Model> getCategories(CategoryRequestModel categoryRequestModel) throws RetrofitError, BadRequestException {
        // The raw cast returns the base's generic result as a ListModel; any other result type
        // fails here with ClassCastException.
        return (ListModel)super.sendRequest(categoryRequestModel);
    }

    @Override
    public ListModel<Model> getResponseFromCloud(@Nullable CategoryRequestModel categoryRequestModel) {
        boolean shouldClearCache = (categoryRequestModel == null || categoryRequestModel.isAllCategories);
        // The service always asks for every category, whatever the request; narrowing happens only
        // through the cache below.
        OpenApiCategoriesResponse apiModel = mService.getAllCategories(mApiVersion);
        ListModel<Model> listModel = mResponseMapper.transform(apiModel);

        // Null or all-categories requests wipe the cache first, so it then holds only this
        // response's categories.
        if (shouldClearCache) {
            mCacheableResponse.removeAll();
        }

        mCacheableResponse.putList(listModel.getList());

        // Compared with the offline store, a request with a non-zero categoryId and
        // isShouldGetParents set is also answered from the cache. Example: categoryId 12, parentId
        // 0, isAllCategories true and isShouldGetParents true takes this branch. With
        // isShouldGetParents false, the same request gets the whole list.
        if (categoryRequestModel != null && (categoryRequestModel.parentId != 0 || !categoryRequestModel.isAllCategories || (categoryRequestModel.categoryId != 0 && categoryRequestModel.isShouldGetParents))) {
            // Each call fills a new list, so a list returned earlier stays as it was.
            ListModel<Model> filtered = new ListModel<>();
            List<Model> list = mCacheableResponse.getList(categoryRequestModel);

            // list is sometimes null
            if (list != null) {
                filtered.add(list);
            }

            // When the cache returns null, the caller gets an empty ListModel, not the full list.
            listModel = filtered;
        }

        return listModel;
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError retrofitError) {
        // getBodyAs converts the error body with the adapter's converter, and the cast expects a
        // BadRequestResponse.
        return (BadRequestResponse) retrofitError.getBodyAs(BadRequestResponse.class);
    }

}
