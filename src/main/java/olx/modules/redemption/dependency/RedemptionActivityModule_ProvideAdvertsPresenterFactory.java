/*
 * Hands out AdvertsPresenter by taking an AdvertsPresenterImpl from its provider on every get()
 * and passing it through RedemptionActivityModule.provideAdvertsPresenter, which returns it
 * unchanged. A null presenter is rejected with a NullPointerException.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.presentation.presenters.AdvertsPresenter;
import olx.modules.redemption.presentation.presenters.AdvertsPresenterImpl;

public final class RedemptionActivityModule_ProvideAdvertsPresenterFactory implements Factory<AdvertsPresenter> {
  private final RedemptionActivityModule module;
  private final Provider<AdvertsPresenterImpl> advertsPresenterProvider;

  /**
   * The asserts only check for null when assertions are enabled.
   */
  public RedemptionActivityModule_ProvideAdvertsPresenterFactory(RedemptionActivityModule module, Provider<AdvertsPresenterImpl> advertsPresenterProvider) {  
    assert module != null;
    this.module = module;
    assert advertsPresenterProvider != null;
    this.advertsPresenterProvider = advertsPresenterProvider;
  }

  @Override public AdvertsPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideAdvertsPresenter(advertsPresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but returned as a Factory.
   */
  public static Factory<AdvertsPresenter> create(RedemptionActivityModule module, Provider<AdvertsPresenterImpl> advertsPresenterProvider) {  
    return new RedemptionActivityModule_ProvideAdvertsPresenterFactory(module, advertsPresenterProvider);
  }
}
