/*
 * Reads a single category straight from the response cache, using the request model as the lookup
 * key. Whatever the cache returns is passed back unchanged, and no network source is involved.
 */
package olx.modules.category.data.datasource;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

import retrofit.RetrofitError;

public class CategoryDiskDataStore implements CategoryDataStore {
    private final CacheableResponse mCache;

    public CategoryDiskDataStore(CacheableResponse cache) {
        mCache = cache;
    }

    @Override
    public Model getCategory(RequestModel requestModel) throws RetrofitError, BadRequestException {
        return mCache.get(requestModel);
    }
}
