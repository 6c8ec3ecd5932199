package olx.modules.boost.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.boost.presentation.presenters.BoostPurchasePresenter;
import olx.modules.boost.presentation.presenters.BoostPurchasePresenterImpl;

/**
 * Dagger factory for the BoostPurchasePresenter binding. get() takes a BoostPurchasePresenterImpl
 * from its provider and returns it through the module's provideBoostPurchasePresenter, so the
 * interface resolves to the implementation.
 */
public final class BoostActivityModule_ProvideBoostPurchasePresenterFactory implements Factory<BoostPurchasePresenter> {
  private final BoostActivityModule module;
  private final Provider<BoostPurchasePresenterImpl> boostPurchasePresenterProvider;

  public BoostActivityModule_ProvideBoostPurchasePresenterFactory(
      BoostActivityModule module,
      Provider<BoostPurchasePresenterImpl> boostPurchasePresenterProvider) {  
    // The asserts only fire with assertions enabled; otherwise null arguments are stored without
    // complaint.
    assert module != null;
    this.module = module;
    assert boostPurchasePresenterProvider != null;
    this.boostPurchasePresenterProvider = boostPurchasePresenterProvider;
  }

  @Override
  public BoostPurchasePresenter get() {  
    // Asks the implementation provider again on each call. A null from the module method throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBoostPurchasePresenter(boostPurchasePresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor and returns the result typed as a Factory.
   */
  public static Factory<BoostPurchasePresenter> create(
      BoostActivityModule module,
      Provider<BoostPurchasePresenterImpl> boostPurchasePresenterProvider) {  
    return new BoostActivityModule_ProvideBoostPurchasePresenterFactory(module, boostPurchasePresenterProvider);
  }
}
