/*
 * Supplies the credential provider stored in OlxPhOAuthApiModule, returning the same object on
 * each get() because the module hands back its field.
 */
package ph.norravia.dependency.openapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OlxPhOAuthApiModule_ProvideOauthCredentialProviderFactory implements Factory<OAuthCredentialProvider> {
  private final OlxPhOAuthApiModule module;

  public OlxPhOAuthApiModule_ProvideOauthCredentialProviderFactory(OlxPhOAuthApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OAuthCredentialProvider get() {  
    // Throws NullPointerException with this message if no provider was set on the module's
    // Builder.
    return Preconditions.checkNotNull(
        module.provideOauthCredentialProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OAuthCredentialProvider> create(OlxPhOAuthApiModule module) {  
    return new OlxPhOAuthApiModule_ProvideOauthCredentialProviderFactory(module);
  }
}
