/*
 * Dagger factory for the interests presenter. It asks the loader provider for a loader, hands it
 * to GetInterestsModule.provideGetInterestsPresenterImpl and refuses a null result.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.GetInterestsLoader;
import olx.modules.category.presentation.presenter.GetInterestsPresenter;

public final class GetInterestsModule_ProvideGetInterestsPresenterImplFactory implements Factory<GetInterestsPresenter> {
  private final GetInterestsModule module;
  private final Provider<GetInterestsLoader> loaderProvider;

  public GetInterestsModule_ProvideGetInterestsPresenterImplFactory(GetInterestsModule module, Provider<GetInterestsLoader> loaderProvider) {  
    assert module != null;
    this.module = module;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public GetInterestsPresenter get() {  
    // Calling loaderProvider.get() can trigger the loader's own factory, which in turn resolves
    // the Activity and the repository.
    return Preconditions.checkNotNull(
        module.provideGetInterestsPresenterImpl(loaderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetInterestsPresenter> create(GetInterestsModule module, Provider<GetInterestsLoader> loaderProvider) {    return new GetInterestsModule_ProvideGetInterestsPresenterImplFactory(module, loaderProvider);  }
}
