/*
 * Supplies a ViewUserAdsLoader by handing a Context and a ViewUserAdsDataStore, both read from
 * their providers on each get(), to UserProfileActivityModule.provideViewUserAdsLoader.
 */
package olx.modules.userprofile.dependency;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.userprofile.data.datasource.openapi.ViewUserAdsDataStore;
import olx.modules.userprofile.domain.interactors.ViewUserAdsLoader;

public final class UserProfileActivityModule_ProvideViewUserAdsLoaderFactory implements Factory<ViewUserAdsLoader> {
  private final UserProfileActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * This provider is queried on every get(), so when it leads to the ads data-store factory, each
   * loader request also rebuilds that store's inputs.
   */
  private final Provider<ViewUserAdsDataStore> viewUserAdsDataStoreProvider;

  public UserProfileActivityModule_ProvideViewUserAdsLoaderFactory(UserProfileActivityModule module, Provider<Context> contextProvider, Provider<ViewUserAdsDataStore> viewUserAdsDataStoreProvider) {  
    // These are assertions only; with them off, a null provider is not noticed until get() uses
    // it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewUserAdsDataStoreProvider != null;
    this.viewUserAdsDataStoreProvider = viewUserAdsDataStoreProvider;
  }

  @Override 
  public ViewUserAdsLoader get() {  
    ViewUserAdsLoader provided = module.provideViewUserAdsLoader(contextProvider.get(), viewUserAdsDataStoreProvider.get());
    // A null loader from the module becomes a NullPointerException here instead of being passed
    // on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ViewUserAdsLoader> create(UserProfileActivityModule module, Provider<Context> contextProvider, Provider<ViewUserAdsDataStore> viewUserAdsDataStoreProvider) {  
    return new UserProfileActivityModule_ProvideViewUserAdsLoaderFactory(module, contextProvider, viewUserAdsDataStoreProvider);
  }
}
