/*
 * Supplies a ViewProfileLoader by passing a Context and a ViewProfileDataStore, both taken from
 * their providers on every get(), to UserProfileActivityModule.provideViewProfileLoader.
 */
package olx.modules.userprofile.dependency;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.userprofile.data.datasource.openapi.ViewProfileDataStore;
import olx.modules.userprofile.domain.interactors.ViewProfileLoader;

public final class UserProfileActivityModule_ProvideViewProfileLoaderFactory implements Factory<ViewProfileLoader> {
  private final UserProfileActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * Each get() here calls get() on this provider as well; if it is backed by the data-store
   * factory, that factory in turn reads its own six providers again.
   */
  private final Provider<ViewProfileDataStore> viewProfileDataStoreProvider;

  /**
   * These are assertions only; when they are disabled, a null provider shows up only when get()
   * dereferences it.
   */
  public UserProfileActivityModule_ProvideViewProfileLoaderFactory(UserProfileActivityModule module, Provider<Context> contextProvider, Provider<ViewProfileDataStore> viewProfileDataStoreProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProfileDataStoreProvider != null;
    this.viewProfileDataStoreProvider = viewProfileDataStoreProvider;
  }

  @Override 
  public ViewProfileLoader get() {  
    ViewProfileLoader provided = module.provideViewProfileLoader(contextProvider.get(), viewProfileDataStoreProvider.get());
    // A null from the module is rejected here with a NullPointerException, so callers of get()
    // never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ViewProfileLoader> create(UserProfileActivityModule module, Provider<Context> contextProvider, Provider<ViewProfileDataStore> viewProfileDataStoreProvider) {  
    return new UserProfileActivityModule_ProvideViewProfileLoaderFactory(module, contextProvider, viewProfileDataStoreProvider);
  }
}
