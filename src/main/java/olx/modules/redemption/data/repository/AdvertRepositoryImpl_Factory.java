/*
 * Builds AdvertRepositoryImpl from two AdvertsDataStore providers, the id store first and the URL
 * store second. get passes the providers themselves, not store instances, so the repository
 * resolves a store only when a request needs one.
 */
package olx.modules.redemption.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.redemption.data.datasource.AdvertsDataStore;

public final class AdvertRepositoryImpl_Factory implements Factory<AdvertRepositoryImpl> {
  private final Provider<AdvertsDataStore> idDataStoreProvider;

  private final Provider<AdvertsDataStore> urlDataStoreProvider;

  public AdvertRepositoryImpl_Factory(
      Provider<AdvertsDataStore> idDataStoreProvider,
      Provider<AdvertsDataStore> urlDataStoreProvider) {
    // These checks run only when Java assertions are enabled.
    assert idDataStoreProvider != null;
    this.idDataStoreProvider = idDataStoreProvider;
    assert urlDataStoreProvider != null;
    this.urlDataStoreProvider = urlDataStoreProvider;
  }

  @Override
  public AdvertRepositoryImpl get() {
    // The arguments must stay in the order id then URL to match the repository constructor's named
    // parameters.
    return new AdvertRepositoryImpl(idDataStoreProvider, urlDataStoreProvider);
  }

  public static Factory<AdvertRepositoryImpl> create(
      Provider<AdvertsDataStore> idDataStoreProvider,
      Provider<AdvertsDataStore> urlDataStoreProvider) {
    return new AdvertRepositoryImpl_Factory(idDataStoreProvider, urlDataStoreProvider);
  }
}
