/*
 * Supplies the OAuth service on each get() by asking the module to create it from the RestAdapter
 * its provider returns.
 */
package ph.norravia.dependency.openapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class OlxPhOAuthApiModule_ProvideOAuthServiceFactory implements Factory<OlxPhOAuthService> {
  private final OlxPhOAuthApiModule module;
  private final Provider<RestAdapter> adapterProvider;

  /**
   * The asserts check the arguments only when assertions are enabled.
   */
  public OlxPhOAuthApiModule_ProvideOAuthServiceFactory(OlxPhOAuthApiModule module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OlxPhOAuthService get() {  
    // Each call creates the service again from the adapter; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOAuthService(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OlxPhOAuthService> create(OlxPhOAuthApiModule module, Provider<RestAdapter> adapterProvider) {  
    return new OlxPhOAuthApiModule_ProvideOAuthServiceFactory(module, adapterProvider);
  }
}
