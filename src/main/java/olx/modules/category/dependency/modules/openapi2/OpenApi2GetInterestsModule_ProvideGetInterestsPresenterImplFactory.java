/*
 * Supplies GetInterestsPresenter instances by resolving the loader provider and passing the loader
 * to provideGetInterestsPresenterImpl on each get(). A null presenter is refused, and create
 * builds the factory from the module and the loader provider.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.GetInterestsLoader;
import olx.modules.category.presentation.presenter.GetInterestsPresenter;

public final class OpenApi2GetInterestsModule_ProvideGetInterestsPresenterImplFactory implements Factory<GetInterestsPresenter> {
  private final OpenApi2GetInterestsModule module;

  private final Provider<GetInterestsLoader> loaderProvider;

  /**
   * A null module or provider passes here when assertions are off and fails at the first get()
   * instead.
   */
  public OpenApi2GetInterestsModule_ProvideGetInterestsPresenterImplFactory(OpenApi2GetInterestsModule module, Provider<GetInterestsLoader> loaderProvider) {  
    assert module != null;
    this.module = module;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public GetInterestsPresenter get() {  
    // Every call resolves the loader again and wraps it in a new presenter; whether loaders are
    // reused depends on the provider passed in.
    return Preconditions.checkNotNull(
    module.provideGetInterestsPresenterImpl(loaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetInterestsPresenter> create(OpenApi2GetInterestsModule module, Provider<GetInterestsLoader> loaderProvider) {  
    return new OpenApi2GetInterestsModule_ProvideGetInterestsPresenterImplFactory(module, loaderProvider);
  }
}
