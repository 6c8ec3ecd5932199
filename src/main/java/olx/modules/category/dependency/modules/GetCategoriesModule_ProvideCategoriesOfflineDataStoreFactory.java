/*
 * Assembles an offline categories DataStore from an Activity, a Jackson ObjectMapper, a response
 * mapper, a response cache and an Integer, passing them to
 * GetCategoriesModule.provideCategoriesOfflineDataStore. All inputs arrive as providers stored at
 * construction. get() pulls a value from each provider on every call, so the module method runs
 * again each time this factory is asked.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;

@SuppressWarnings("unused")
public  final class GetCategoriesModule_ProvideCategoriesOfflineDataStoreFactory implements Factory<DataStore> {
  private final GetCategoriesModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<ObjectMapper> objectMapperProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<CacheableResponse> categoryCacheProvider;
  /**
   * Of the five providers, this is the only one of a boxed primitive type; its value goes in as
   * the last argument of the module call.
   */
  private final Provider<Integer> resRawCategoriesProvider;

  public GetCategoriesModule_ProvideCategoriesOfflineDataStoreFactory(
      GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<CacheableResponse> categoryCacheProvider,
      Provider<Integer> resRawCategoriesProvider) {  
    // With assertions disabled these checks do nothing, and a null provider is only discovered
    // when get() calls it.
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

  @Override
  public DataStore get() {  
    // Values are taken in the order activity, object mapper, response mapper, cache, integer;
    // Preconditions.checkNotNull turns a null DataStore into a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.provideCategoriesOfflineDataStore(activityProvider.get(), objectMapperProvider.get(), responseMapperProvider.get(), categoryCacheProvider.get(), resRawCategoriesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(
      GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<CacheableResponse> categoryCacheProvider,
      Provider<Integer> resRawCategoriesProvider) {  
    // Static entry point returning the same object the constructor would, typed as
    // Factory<DataStore>.
    return new GetCategoriesModule_ProvideCategoriesOfflineDataStoreFactory(module, activityProvider, objectMapperProvider, responseMapperProvider, categoryCacheProvider, resRawCategoriesProvider);
  }
}
