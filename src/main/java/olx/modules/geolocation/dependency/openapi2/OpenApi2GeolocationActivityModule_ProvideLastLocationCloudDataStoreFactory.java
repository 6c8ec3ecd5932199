/*
 * Creates the lastLocationCloudDataStore by handing the Context, a Google API client and the
 * last-location cache to provideLastLocationCloudDataStore, which wraps them in a
 * GoogleLastLocationDataStore. The providers are stored once and read on every get(), so each call
 * can yield a new store.
 */
package olx.modules.geolocation.dependency.openapi2;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;
import olx.modules.geolocation.data.utils.ExternalizableCache;

public final class OpenApi2GeolocationActivityModule_ProvideLastLocationCloudDataStoreFactory
        implements Factory<DataStore> {
  private final OpenApi2GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * Backed by the lastLocationGoogleApiClient binding, so each get() also builds a new,
   * unconnected GoogleApiClient.
   */
  private final Provider<GoogleApiClient> googleApiClientProvider;
  /**
   * Carries the lastLocationCache binding, the same named cache that the chooser presenter
   * receives.
   */
  private final Provider<ExternalizableCache> serializableCacheProvider;

  public OpenApi2GeolocationActivityModule_ProvideLastLocationCloudDataStoreFactory(
      OpenApi2GeolocationActivityModule module,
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

  @Override
  public DataStore get() {
    // Throws NullPointerException with the given message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideLastLocationCloudDataStore(contextProvider.get(), googleApiClientProvider.get(), serializableCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(
      OpenApi2GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<ExternalizableCache> serializableCacheProvider) {
    return new OpenApi2GeolocationActivityModule_ProvideLastLocationCloudDataStoreFactory(module, contextProvider, googleApiClientProvider, serializableCacheProvider);
  }
}
