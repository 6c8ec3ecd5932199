package olx.data.repository.datasource;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dagger.Lazy;

import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.RequestModel;

/**
 * Responsible to create the DataStore based in the request doing an specific verification
 * if there is data cached or not in the device environment.
 */
public abstract class DataStoreFactory<T extends DataStore, E extends RequestModel> {
  protected final Context context;
  protected final CacheableResponse cacheableResponse;
  protected final Lazy<DataStore> cloudDataStore;

  public DataStoreFactory(Context context,
                          @Nullable CacheableResponse cacheableResponse,
                          @NonNull Lazy<DataStore> cloudDataStore) {
    // Only the context is checked. A null cacheableResponse is allowed and sends every request to
    // the cloud store.
    if (context == null) {
      throw new IllegalArgumentException("CONTEXT CANNOT BE NULL");
    }

    this.context = context;
    this.cacheableResponse = cacheableResponse;
    this.cloudDataStore = cloudDataStore;
  }

  /**
   * Creates an instance of a DataStore based on whether in device environment
   * there is data cached or not.
   *
   * @return data source with data.
   */
  public T getDataStore() {
    // The null request reaches isCached and isExpired, so cache implementations must accept it.
    return getDataStore(null);
  }

  public T getDataStore(@Nullable E request) {
    T dataStore;

    if (isCacheAvailable(request)) {
      dataStore = createDiskDataStore(cacheableResponse);
    } else {
      // Unchecked cast: the cloud store must be an instance of T, or a ClassCastException appears
      // where the caller uses it.
      dataStore = (T) createCloudDataStore(cloudDataStore);
    }

    return dataStore;
  }

  /**
   * Needs to be overridden so the implementor of the factory can select
   * the way of providing an implementation of the disk data store.
   */
  protected abstract T createDiskDataStore(@NonNull CacheableResponse cache);

  /**
   * Needs to be overridden so the implementor of the factory can choose
   * the way of providing an implementation of the cloud data store.
   * <p>
   * The cloud data store instance provided by default is a {@link Lazy}
   * to be lazy. The provided implementation is in charge of provide the real
   * implementation.
   */
  protected DataStore createCloudDataStore(@NonNull Lazy<DataStore> cloudDataStore) {
    // The lazy provider is resolved only here, so the cloud store is built only when the cache is
    // not used.
    return cloudDataStore.get();
  }

  /**
   * @return whether is the data is cached or not.
   */
  public boolean isCacheAvailable() {
    return isCacheAvailable(null);
  }

  public boolean isCacheAvailable(@Nullable E request) {
    // Short-circuits: a null cache never reaches isCached, and isExpired is asked only for cached
    // requests.
    return cacheableResponse != null && cacheableResponse.isCached(request)
        && !cacheableResponse.isExpired(request);
  }
}
