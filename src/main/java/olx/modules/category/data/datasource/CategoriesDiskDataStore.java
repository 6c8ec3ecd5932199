/*
 * Serves category lists from the response cache. getCategories reuses one ListModel: it clears it,
 * then adds whatever list the cache holds for the request, or nothing if the cache returns null.
 * The same object comes back on every call, and its contents are replaced each time, so earlier
 * results change too.
 */
package olx.modules.category.data.datasource;

import java.util.List;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.ListModel;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

import retrofit.RetrofitError;

public class CategoriesDiskDataStore implements CategoriesDataStore {
    private final CacheableResponse mCache;
    private final ListModel mListModel;

    public CategoriesDiskDataStore(CacheableResponse cache, ListModel listModel) {
        mCache = cache;
        mListModel = listModel;
    }

    @Override
    public ListModel<Model> getCategories(RequestModel requestModel) throws RetrofitError, BadRequestException {
        mListModel.clear();
        List list = mCache.getList(requestModel);
        if (list != null) {
            mListModel.add(list);
        }
        return mListModel;
    }
}
