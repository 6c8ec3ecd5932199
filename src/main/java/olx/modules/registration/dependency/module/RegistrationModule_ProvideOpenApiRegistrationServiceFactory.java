/*
 * Builds the OpenApiRegistrationService binding by fetching a RestAdapter from its provider. It
 * then hands that adapter to RegistrationModule.provideOpenApiRegistrationService, which calls
 * restAdapter.create for the service interface.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.registration.data.contracts.OpenApiRegistrationService;

import retrofit.RestAdapter;

public final class RegistrationModule_ProvideOpenApiRegistrationServiceFactory implements Factory<OpenApiRegistrationService> {
  private final RegistrationModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  /**
   * These asserts only run when Java assertions are enabled. Otherwise null arguments are stored
   * and fail later, inside get.
   */
  public RegistrationModule_ProvideOpenApiRegistrationServiceFactory(RegistrationModule module, Provider<RestAdapter> restAdapterProvider) {  
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override 
  public OpenApiRegistrationService get() {  
    // A null service from the module surfaces here as a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideOpenApiRegistrationService(restAdapterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenApiRegistrationService> create(RegistrationModule module, Provider<RestAdapter> restAdapterProvider) {  
    return new RegistrationModule_ProvideOpenApiRegistrationServiceFactory(module, restAdapterProvider);
  }
}
