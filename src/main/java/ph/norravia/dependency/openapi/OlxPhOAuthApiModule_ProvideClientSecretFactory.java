/*
 * Supplies the clientSecret string from OlxPhOAuthApiModule on each get(), holding no value of its
 * own.
 */
package ph.norravia.dependency.openapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OlxPhOAuthApiModule_ProvideClientSecretFactory implements Factory<String> {
  private final OlxPhOAuthApiModule module;

  public OlxPhOAuthApiModule_ProvideClientSecretFactory(OlxPhOAuthApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    // Throws NullPointerException with this message if the client secret was never set on the
    // module's Builder.
    return Preconditions.checkNotNull(
        module.provideClientSecret(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(OlxPhOAuthApiModule module) {  
    return new OlxPhOAuthApiModule_ProvideClientSecretFactory(module);
  }
}
