/*
 * Supplies the clientId string from OlxPhOAuthApiModule on each get(), holding no value of its
 * own.
 */
package ph.norravia.dependency.openapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OlxPhOAuthApiModule_ProvideClientIdFactory implements Factory<String> {
  private final OlxPhOAuthApiModule module;

  public OlxPhOAuthApiModule_ProvideClientIdFactory(OlxPhOAuthApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    // Throws NullPointerException with this message if the client id was never set on the module's
    // Builder.
    return Preconditions.checkNotNull(
        module.provideClientId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(OlxPhOAuthApiModule module) {  
    return new OlxPhOAuthApiModule_ProvideClientIdFactory(module);
  }
}
