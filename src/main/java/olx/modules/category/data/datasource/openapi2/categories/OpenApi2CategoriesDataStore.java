package olx.modules.category.data.datasource.openapi2.categories;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.ListModel;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApi2CategoryService;
import olx.modules.category.data.datasource.CategoriesDataStore;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi2.response.OpenApi2BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

/**
 * Online category store. It always downloads the full category list, caches it, and then answers
 * filtered requests from the cache.
 */
public class OpenApi2CategoriesDataStore
        extends OpenApiDataStore<CategoryRequestModel, OpenApi2BadRequestResponse>
        implements CategoriesDataStore<CategoryRequestModel> {

    private final OpenApi2CategoryService mService;
    private final ApiToDataMapper<ListModel<Model>, OpenApi2CategoriesDataResponse> mResponseMapper;
    private final CacheableResponse mCacheableResponse;
    private final String mApiVersion;

    /**
     * Initialize a request data store to this data store instance.
     *
     * @param context           to initialize the service
     * @param apiVersion        the API version to use
     * @param cacheableResponse response cache provider
     * @param apiService        the {@link olx.modules.category.data.contract.OpenApi2CategoryService} service
     *                          object to make requests
     * @param oAuthManager      the OAuth to authorise the requests
     * @param responseMapper    a response data to model mapper to transform the response
     * @param exceptionMapper   to map api exceptions
     * @param listModel         not used; each call holds its filtered categories in a new list
     */
    public OpenApi2CategoriesDataStore(@NonNull Context context,
                                       @NonNull String apiVersion,
                                       @NonNull CacheableResponse cacheableResponse,
                                       @NonNull OpenApi2CategoryService apiService,
                                       @NonNull OAuthManager oAuthManager,
                                       @NonNull ApiToDataMapper responseMapper,
                                       @NonNull ApiToDataMapper exceptionMapper,
                                       @NonNull ListModel listModel) {
        super(context, oAuthManager, exceptionMapper);
        mService = apiService;
        mResponseMapper = responseMapper;
        mCacheableResponse = cacheableResponse;
        mApiVersion = apiVersion;
    }

    @Override
    public ListModel<Model> getCategories(CategoryRequestModel requestModel)
            throws RetrofitError, BadRequestException {

        return (ListModel) super.sendRequest(requestModel);
    }

    @Override
    public ListModel<Model> getResponseFromCloud(@Nullable CategoryRequestModel requestModel) {
        // A null request or an all-categories request replaces the whole cache. Any other request
        // puts the fetched list on top of the existing entries.
        boolean shouldClearCache = requestModel == null || requestModel.isAllCategories;
        ListModel<Model> result;
        // The request does not narrow the server call; any filtering happens locally against the
        // cache.
        OpenApi2CategoriesDataResponse responseData =
                mService.getAllCategories(mApiVersion);
        result = mResponseMapper.transform(responseData);

        // The clear comes after the fetch and the mapping, so a failed request leaves the previous
        // cache in place.
        if (shouldClearCache) {
            mCacheableResponse.removeAll();
        }

        // The cache must be filled before getList below reads the filtered categories from it.
        mCacheableResponse.putList(result.getList());
        // The filtered list is returned for a non-zero parent, for a subset request, or for
        // parents of a non-zero category. A zero id counts as unset. A plain all-categories
        // request returns the full mapped list.
        if (requestModel != null
                && (requestModel.parentId != 0
                || !requestModel.isAllCategories
                || (requestModel.categoryId != 0 && requestModel.isShouldGetParents))) {

            // Each call fills a new list, so a result handed out earlier stays as it was.
            ListModel<Model> filtered = new ListModel<>();
            List list = mCacheableResponse.getList(requestModel);

            // If the cache holds no match, the result stays empty.
            if (list != null) {
                filtered.add(list);
            }

            result = filtered;
        }

        return result;
    }

    @Override
    public OpenApi2BadRequestResponse getBadRequestBody(RetrofitError error) {
        return (OpenApi2BadRequestResponse) error.getBodyAs(OpenApi2BadRequestResponse.class);
    }
}
