/*
 * Dagger factory for the BoostPackagePresenter binding. get() takes a BoostPackagePresenterImpl
 * from its provider and returns it through the module's provideBoostPackagePresenter, so the
 * interface resolves to the implementation.
 */
package olx.modules.boost.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.boost.presentation.presenters.BoostPackagePresenter;
import olx.modules.boost.presentation.presenters.BoostPackagePresenterImpl;

public final class BoostActivityModule_ProvideBoostPackagePresenterFactory implements Factory<BoostPackagePresenter> {
  private final BoostActivityModule module;
  private final Provider<BoostPackagePresenterImpl> boostPackagePresenterProvider;

  public BoostActivityModule_ProvideBoostPackagePresenterFactory(
      BoostActivityModule module,
      Provider<BoostPackagePresenterImpl> boostPackagePresenterProvider) {  
    // These asserts run only when assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert boostPackagePresenterProvider != null;
    this.boostPackagePresenterProvider = boostPackagePresenterProvider;
  }

  @Override
  public BoostPackagePresenter get() {  
    // Each call asks the provider again. A null from the module method throws a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideBoostPackagePresenter(boostPackagePresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor and returns the result typed as a Factory.
   */
  public static Factory<BoostPackagePresenter> create(
      BoostActivityModule module,
      Provider<BoostPackagePresenterImpl> boostPackagePresenterProvider) {  
    return new BoostActivityModule_ProvideBoostPackagePresenterFactory(module, boostPackagePresenterProvider);
  }
}
