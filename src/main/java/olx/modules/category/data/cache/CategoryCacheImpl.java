package olx.modules.category.data.cache;

import java.util.List;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataSource;
import olx.data.responses.RequestModel;
import olx.modules.category.data.database.CategoryDataSource;
import olx.modules.category.data.models.response.CategoryModel;

/**
 * Category cache over a DataSource. An entry counts as fresh for mExpirationTime seconds after the
 * timestamp stored with it.
 */
public class CategoryCacheImpl<T extends RequestModel> implements CacheableResponse<CategoryModel, T> {

    private final DataSource mDataSource;
    private final int mExpirationTime;

    public CategoryCacheImpl(DataSource dataSource,
                             int expirationTime) {
        mDataSource = dataSource;
        // Seconds, compared against timestamps stored as epoch seconds.
        mExpirationTime = expirationTime;
    }

    /**
     * Return cached CategoryModel by provided requestModel.
     *
     * @param requestModel request objects which acts like key for data
     * @return cached CategoryModel object
     */
    @Override
    public CategoryModel get(T requestModel) {
        List list = mDataSource.read(requestModel, null, null, null, null, null);
        // A model is returned only when exactly one row matches. Zero or several matching rows
        // give null.
        return list.size() > 0 && list.size() < 2 ? (CategoryModel) list.get(0) : null;
    }

    @Override
    public List<CategoryModel> getList(T requestModel) {
        return mDataSource.read(requestModel, null, null, null, null, null);
    }

    /**
     * Insert CategoryModel in local database. If model object is updatable, use update instead.
     *
     * @param categoryModel - entry to inserted
     */
    @Override
    public void put(CategoryModel categoryModel) {
        mDataSource.insert(categoryModel);
    }

    @Override
    public void putList(List<CategoryModel> list) {
        mDataSource.bulkInsert(list);
    }

    @Override
    public void update(CategoryModel categoryModel) {
        mDataSource.update(categoryModel);
    }

    /**
     * Requests are not stored; only responses are cached, through put and putList.
     */
    @Override
    public void putRequest(T requestModel) {
    }

    /**
     * Return information about entry existence for provided requestModel.
     *
     * @param requestModel - parameters on which localisation in database will be based
     * @return true if there are entries for provided requestModel in local database
     */
    @Override
    public boolean isCached(T requestModel) {
        return mDataSource.getTotal(requestModel, null, null, null, null, null) > 0;
    }

    /**
     * Return information about entry expiration time for provided requestModel.
     *
     * @param requestModel - parameters on which localisation in database will be based
     * @return true if no entry for provided requestModel is newer than the expiration time
     */
    @Override
    public boolean isExpired(T requestModel) {
        // Epoch seconds as an int. With mExpirationTime 86400, only rows stamped within the last
        // day count as fresh.
        final int today = (int) (System.currentTimeMillis() / 1000);
        // Expired when no matching row is newer than the cutoff, which includes the case of no
        // rows at all.
        return mDataSource.getTotal(
                requestModel,
                CategoryDataSource.TIMESTAMP + " >" + (today - mExpirationTime),
                null,
                null,
                null,
                null
        ) < 1;
    }

    @Override
    public void remove(CategoryModel categoryModel) {
        mDataSource.delete(categoryModel);
    }

    @Override
    public void removeAll() {
        mDataSource.truncateData();
    }

}
