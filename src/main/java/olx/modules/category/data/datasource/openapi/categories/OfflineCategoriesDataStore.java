/*
 * Serves the category list from a JSON file bundled as a raw resource instead of the network. It
 * parses the file with Jackson, maps it into a ListModel and refreshes the shared cache with the
 * result. For narrower requests it returns what the cache yields for that request. The resource is
 * read and parsed again on every call.
 */
package olx.modules.category.data.datasource.openapi.categories;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.ListModel;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.datasource.CategoriesDataStore;
import olx.modules.category.data.models.request.CategoryRequestModel;

import retrofit.RetrofitError;

public class OfflineCategoriesDataStore implements CategoriesDataStore<CategoryRequestModel> {

    private final Resources mResources;
    private final ObjectMapper mObjectMapper;
    private final CacheableResponse mCacheableResponse;
    /**
     * Raw resource id of the JSON that is parsed as an OpenApiCategoriesResponse.
     */
    private final Integer mRawResource;
    private final ApiToDataMapper<ListModel<Model>, OpenApiCategoriesResponse> mResponseMapper;

    public OfflineCategoriesDataStore(@NonNull Resources resources, @NonNull ListModel listModel, @NonNull ObjectMapper objectMapper,
                                      @NonNull CacheableResponse cacheableResponse, @NonNull ApiToDataMapper responseMapper,
                                      @NonNull @RawRes Integer rawResource) {
        mResources = resources;
        mObjectMapper = objectMapper;
        mCacheableResponse = cacheableResponse;
        mRawResource = rawResource;
        mResponseMapper = responseMapper;
    }

    @Override
    public ListModel<Model> getCategories(CategoryRequestModel categoryRequestModel) throws RetrofitError, BadRequestException, IOException {
        // A null request, or one for all categories, empties the cache before the parsed list is
        // stored. Other requests skip removeAll, so earlier entries are not cleared first.
        boolean shouldClearCache = (categoryRequestModel == null || categoryRequestModel.isAllCategories);
        // A bad id throws Resources.NotFoundException here. Malformed JSON makes readValue throw
        // an IOException, before the cache is touched.
        InputStream stream = mResources.openRawResource(mRawResource);
        OpenApiCategoriesResponse categoriesResponse = mObjectMapper.readValue(stream, OpenApiCategoriesResponse.class);
        ListModel<Model> listModel = mResponseMapper.transform(categoriesResponse);
        if (shouldClearCache) {
            mCacheableResponse.removeAll();
        }
        mCacheableResponse.putList(listModel.getList());
        // Child or partial requests are answered from the cache by the request's own filter.
        // Each call fills a new list, so a list returned earlier stays as it was.
        if (categoryRequestModel != null && (categoryRequestModel.parentId != 0 || !categoryRequestModel.isAllCategories)) {
            // Example: a request with parentId 5 takes this branch. One with parentId 0 and
            // isAllCategories true returns the whole parsed list.
            ListModel<Model> filtered = new ListModel<>();
            List<Model> list = mCacheableResponse.getList(categoryRequestModel);
            filtered.add(list);
            listModel = filtered;
        }
        return listModel;
    }


}
