/*
 * Builds the RegistrationService binding. get pulls a RestAdapter from the provider and lets
 * RegistrationModule.provideRegistrationService create the Retrofit interface from it.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.registration.data.contracts.RegistrationService;

import retrofit.RestAdapter;

public final class RegistrationModule_ProvideRegistrationServiceFactory implements Factory<RegistrationService> {
  private final RegistrationModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public RegistrationModule_ProvideRegistrationServiceFactory(RegistrationModule module, Provider<RestAdapter> restAdapterProvider) {  
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override 
  public RegistrationService get() {  
    // Every call repeats both the provider lookup and the create call. A null result becomes a
    // NullPointerException with this message instead of being passed on.
    return Preconditions.checkNotNull(
        module.provideRegistrationService(restAdapterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegistrationService> create(RegistrationModule module, Provider<RestAdapter> restAdapterProvider) {  
    return new RegistrationModule_ProvideRegistrationServiceFactory(module, restAdapterProvider);
  }
}
