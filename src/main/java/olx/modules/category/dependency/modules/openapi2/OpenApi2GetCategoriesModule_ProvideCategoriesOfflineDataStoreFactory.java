/*
 * Builds the offline categories DataStore. get() pulls an Activity, an ObjectMapper, a response
 * mapper, the category cache and an Integer from providers and passes them to
 * provideCategoriesOfflineDataStore. That module method keeps only the activity's Resources and
 * pairs them with a new ListModel before constructing the store.
 */
package olx.modules.category.dependency.modules.openapi2;

import android.app.Activity;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;

public final class OpenApi2GetCategoriesModule_ProvideCategoriesOfflineDataStoreFactory implements Factory<DataStore> {
  private final OpenApi2GetCategoriesModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<ObjectMapper> objectMapperProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<CacheableResponse> categoryCacheProvider;
  /**
   * This provides a boxed Integer. A null from it would reach the module unchanged, since only the
   * module's result is null-checked.
   */
  private final Provider<Integer> resRawCategoriesProvider;

  public OpenApi2GetCategoriesModule_ProvideCategoriesOfflineDataStoreFactory(
      OpenApi2GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<CacheableResponse> categoryCacheProvider,
      Provider<Integer> resRawCategoriesProvider) {
    // Assertions run only with -ea, so in normal runs a null provider fails later, inside get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
    assert categoryCacheProvider != null;
    this.categoryCacheProvider = categoryCacheProvider;
    assert resRawCategoriesProvider != null;
    this.resRawCategoriesProvider = resRawCategoriesProvider;
  }

  /**
   * The order here follows the module method, with the mapper before the cache; the module swaps
   * these two when it calls the store constructor.
   */
  @Override public DataStore get() {
    return Preconditions.checkNotNull(
        module.provideCategoriesOfflineDataStore(activityProvider.get(), objectMapperProvider.get(), responseMapperProvider.get(), categoryCacheProvider.get(), resRawCategoriesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(
      OpenApi2GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<CacheableResponse> categoryCacheProvider,
      Provider<Integer> resRawCategoriesProvider) {
    return new OpenApi2GetCategoriesModule_ProvideCategoriesOfflineDataStoreFactory(module, activityProvider, objectMapperProvider, responseMapperProvider, categoryCacheProvider, resRawCategoriesProvider);
  }
}
