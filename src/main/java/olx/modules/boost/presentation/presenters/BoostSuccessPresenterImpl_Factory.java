/*
 * Dagger factory that creates a new BoostSuccessPresenterImpl on every get call. The context and
 * the verification request model are resolved once per presenter. The loader provider is passed
 * through as is, so each verification can take its own new loader.
 */
package olx.modules.boost.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.boost.data.models.request.BoostSuccessRequestModel;
import olx.modules.boost.domain.interactors.BoostSuccessLoader;

public final class BoostSuccessPresenterImpl_Factory implements Factory<BoostSuccessPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<BoostSuccessLoader> boostSuccessLoaderProvider;
  private final Provider<BoostSuccessRequestModel> requestProvider;

  public BoostSuccessPresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<BoostSuccessLoader> boostSuccessLoaderProvider, 
      Provider<BoostSuccessRequestModel> requestProvider) {
    // These asserts are checked only when Java assertions are enabled. Otherwise a null provider
    // shows up only when it is first used.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert boostSuccessLoaderProvider != null;
    this.boostSuccessLoaderProvider = boostSuccessLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public BoostSuccessPresenterImpl get() {    
    return new BoostSuccessPresenterImpl(
        contextProvider.get(), boostSuccessLoaderProvider, requestProvider.get());
  }

  /**
   * Static entry point that builds the same factory as calling the constructor with these three
   * providers.
   */
  public static Factory<BoostSuccessPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<BoostSuccessLoader> boostSuccessLoaderProvider, 
      Provider<BoostSuccessRequestModel> requestProvider) {    
    return new BoostSuccessPresenterImpl_Factory(contextProvider, boostSuccessLoaderProvider, requestProvider);
  }
}
