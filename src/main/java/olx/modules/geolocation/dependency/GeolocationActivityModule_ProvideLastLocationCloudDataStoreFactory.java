/*
 * Creates a DataStore by feeding a Context, a GoogleApiClient and an ExternalizableCache to
 * GeolocationActivityModule.provideLastLocationCloudDataStore. Construction only records the
 * module and the three providers. The values are fetched when get runs, in the order context, API
 * client, cache. A null return from the module becomes a NullPointerException through
 * Preconditions.checkNotNull.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;
import olx.modules.geolocation.data.utils.ExternalizableCache;

public final class GeolocationActivityModule_ProvideLastLocationCloudDataStoreFactory
    implements Factory<DataStore> {
  private final GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<GoogleApiClient> googleApiClientProvider;
  private final Provider<ExternalizableCache> serializableCacheProvider;

  public GeolocationActivityModule_ProvideLastLocationCloudDataStoreFactory(
      GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<ExternalizableCache> serializableCacheProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert googleApiClientProvider != null;
    this.googleApiClientProvider = googleApiClientProvider;
    assert serializableCacheProvider != null;
    this.serializableCacheProvider = serializableCacheProvider;
  }

  /**
   * Each call reads all three providers and calls the module again, so two get calls can yield two
   * different DataStore objects if the module builds a new one each time.
   */
  @Override public DataStore get() {
    return Preconditions.checkNotNull(
        module.provideLastLocationCloudDataStore(contextProvider.get(), googleApiClientProvider.get(), serializableCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<ExternalizableCache> serializableCacheProvider) {
    return new GeolocationActivityModule_ProvideLastLocationCloudDataStoreFactory(module, contextProvider, googleApiClientProvider, serializableCacheProvider);
  }
}
