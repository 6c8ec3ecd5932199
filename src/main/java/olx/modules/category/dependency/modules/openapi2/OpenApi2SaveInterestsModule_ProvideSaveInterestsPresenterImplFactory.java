/*
 * Builds the save-interests presenter from one loader through the module. Each get() fetches a
 * loader from its provider and wraps it in a new presenter.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.SaveInterestsLoader;
import olx.modules.category.presentation.presenter.SaveInterestsPresenter;

public final class OpenApi2SaveInterestsModule_ProvideSaveInterestsPresenterImplFactory implements
    Factory<SaveInterestsPresenter> {
  private final OpenApi2SaveInterestsModule module;

  /**
   * Stands for the binding named saveInterestsLoader, which the module builds from the activity
   * and the repository.
   */
  private final Provider<SaveInterestsLoader> loaderProvider;

  public OpenApi2SaveInterestsModule_ProvideSaveInterestsPresenterImplFactory(
      OpenApi2SaveInterestsModule module,
      Provider<SaveInterestsLoader> loaderProvider) {
    assert module != null;
    this.module = module;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override 
  public SaveInterestsPresenter get() {	  	
    SaveInterestsPresenter provided = module.provideSaveInterestsPresenterImpl(loaderProvider.get());
    // A null presenter from the module fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveInterestsPresenter> create(
      OpenApi2SaveInterestsModule module,
      Provider<SaveInterestsLoader> loaderProvider) {
    return new OpenApi2SaveInterestsModule_ProvideSaveInterestsPresenterImplFactory(module, loaderProvider);
  }
}
