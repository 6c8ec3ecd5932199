package olx.modules.category.data.datasource.openapi2.categories;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.ListModel;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.datasource.CategoriesDataStore;
import olx.modules.category.data.models.request.CategoryRequestModel;

import retrofit.RetrofitError;

/**
 * Category store that reads the list from a bundled raw resource instead of the network, then
 * caches and filters it the same way the online store does.
 */
public class OpenApi2OfflineCategoriesDataStore
        implements CategoriesDataStore<CategoryRequestModel> {

    private final Resources mResources;
    private final ObjectMapper mObjectMapper;
    private final ApiToDataMapper<ListModel<Model>, OpenApi2CategoriesDataResponse> mResponseMapper;
    private final CacheableResponse mCacheableResponse;
    private final Integer mRawResource;

    /**
     * Initialize a request data store to this data store instance.
     *
     * @param resources         to open resource file
     * @param listModel         not used; each call holds its filtered categories in a new list
     * @param objectMapper      to map object files
     * @param cacheableResponse response cache provider
     * @param responseMapper    a response data to model mapper to transform the response
     * @param rawResource       raw resource holding the categories
     */
    public OpenApi2OfflineCategoriesDataStore(@NonNull Resources resources,
                                              @NonNull ListModel listModel,
                                              @NonNull ObjectMapper objectMapper,
                                              @NonNull CacheableResponse cacheableResponse,
                                              @NonNull ApiToDataMapper responseMapper,
                                              @NonNull @RawRes Integer rawResource) {
        mResources = resources;
        mObjectMapper = objectMapper;
        mCacheableResponse = cacheableResponse;
        mRawResource = rawResource;
        mResponseMapper = responseMapper;
    }

    @Override
    public ListModel<Model> getCategories(CategoryRequestModel requestModel)
            throws RetrofitError, BadRequestException, IOException {
        // A null request or an all-categories request replaces the whole cache. Any other request
        // adds to it.
        boolean shouldClearCache = requestModel == null || requestModel.isAllCategories;
        ListModel<Model> result;
        InputStream stream = mResources.openRawResource(mRawResource.intValue());
        OpenApi2CategoriesDataResponse responseData
                = mObjectMapper.readValue(stream, OpenApi2CategoriesDataResponse.class);
        result = mResponseMapper.transform(responseData);

        // The clear comes after parsing and mapping, so a resource that fails to read leaves the
        // cache untouched.
        if (shouldClearCache) {
            mCacheableResponse.removeAll();
        }

        mCacheableResponse.putList(result.getList());
        // There is no categoryId or isShouldGetParents case here, so a parents request with
        // isAllCategories set and parent 0 gets the full list.
        if (requestModel != null
                && (requestModel.parentId != 0
                || !requestModel.isAllCategories)) {

            // Each call fills a new list, so an earlier result stays as it was.
            ListModel<Model> filtered = new ListModel<>();
            filtered.add(mCacheableResponse.getList(requestModel));
            result = filtered;
        }

        return result;
    }
}
