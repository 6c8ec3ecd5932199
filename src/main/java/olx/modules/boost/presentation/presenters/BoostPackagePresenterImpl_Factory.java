/*
 * Dagger factory that builds a new BoostPackagePresenterImpl on each get call. The context and the
 * request model are resolved once per presenter. The loader provider is passed through unresolved,
 * so the presenter can take a new loader for every load.
 */
package olx.modules.boost.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.boost.data.models.request.BoostPackageRequestModel;
import olx.modules.boost.domain.interactors.BoostPackageLoader;

public final class BoostPackagePresenterImpl_Factory implements Factory<BoostPackagePresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<BoostPackageLoader> boostPackageLoaderProvider;
  private final Provider<BoostPackageRequestModel> requestProvider;

  public BoostPackagePresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<BoostPackageLoader> boostPackageLoaderProvider, 
      Provider<BoostPackageRequestModel> requestProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is
    // noticed only when it is first used.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert boostPackageLoaderProvider != null;
    this.boostPackageLoaderProvider = boostPackageLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public BoostPackagePresenterImpl get() {    
    return new BoostPackagePresenterImpl(
        contextProvider.get(), boostPackageLoaderProvider, requestProvider.get());
  }

  public static Factory<BoostPackagePresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<BoostPackageLoader> boostPackageLoaderProvider, 
      Provider<BoostPackageRequestModel> requestProvider) {    
    // Static entry point that builds the same factory as the constructor from the three providers.
    return new BoostPackagePresenterImpl_Factory(contextProvider, boostPackageLoaderProvider, requestProvider);
  }
}
