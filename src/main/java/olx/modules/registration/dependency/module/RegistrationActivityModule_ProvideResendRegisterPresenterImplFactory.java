/*
 * Supplies a ResendRegistrationPresenter by pulling a RegisterLoader from its provider and passing
 * it to the activity module's provideResendRegisterPresenterImpl. Each get call asks the provider
 * again, so whether callers share one loader depends on how that provider was built.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.registration.domain.interactors.RegisterLoader;
import olx.modules.registration.presentation.presenter.ResendRegistrationPresenter;

public final class RegistrationActivityModule_ProvideResendRegisterPresenterImplFactory implements Factory<ResendRegistrationPresenter> {
  private final RegistrationActivityModule module;
  private final Provider<RegisterLoader> loaderProvider;

  public RegistrationActivityModule_ProvideResendRegisterPresenterImplFactory(RegistrationActivityModule module, Provider<RegisterLoader> loaderProvider) {  
    assert module != null;
    this.module = module;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override 
  public ResendRegistrationPresenter get() {  
    // A null from the module method is not returned. It becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideResendRegisterPresenterImpl(loaderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResendRegistrationPresenter> create(RegistrationActivityModule module, Provider<RegisterLoader> loaderProvider) {  
    return new RegistrationActivityModule_ProvideResendRegisterPresenterImplFactory(module, loaderProvider);
  }
}
