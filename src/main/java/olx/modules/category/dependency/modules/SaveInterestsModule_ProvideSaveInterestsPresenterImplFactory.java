/*
 * Supplies a SaveInterestsPresenter by fetching a SaveInterestsLoader from its provider and
 * passing it to SaveInterestsModule.provideSaveInterestsPresenterImpl. The presenter therefore
 * gets whatever loader the binding behind loaderProvider supplies.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.SaveInterestsLoader;
import olx.modules.category.presentation.presenter.SaveInterestsPresenter;

public final class SaveInterestsModule_ProvideSaveInterestsPresenterImplFactory implements Factory<SaveInterestsPresenter> {
  private final SaveInterestsModule module;
  private final Provider<SaveInterestsLoader> loaderProvider;

  public SaveInterestsModule_ProvideSaveInterestsPresenterImplFactory(
      SaveInterestsModule module,
      Provider<SaveInterestsLoader> loaderProvider) {
    assert module != null;
    this.module = module;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  /**
   * The loader is requested again on every get(), so whether it is shared or fresh depends on the
   * provider passed to create. A null presenter from the module throws NullPointerException with
   * the message below.
   */
  @Override public SaveInterestsPresenter get() {
    return Preconditions.checkNotNull(
        module.provideSaveInterestsPresenterImpl(loaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveInterestsPresenter> create(
      SaveInterestsModule module,
      Provider<SaveInterestsLoader> loaderProvider) {
    return new SaveInterestsModule_ProvideSaveInterestsPresenterImplFactory(module, loaderProvider);
  }
}
