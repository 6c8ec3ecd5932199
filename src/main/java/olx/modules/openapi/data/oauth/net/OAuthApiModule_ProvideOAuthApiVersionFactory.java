/*
 * Adapts OAuthApiModule.provideOAuthApiVersion to a Dagger Factory, reading the version from the
 * module afresh on each get().
 */
package olx.modules.openapi.data.oauth.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OAuthApiModule_ProvideOAuthApiVersionFactory implements Factory<String> {

    private final OAuthApiModule module;

    public OAuthApiModule_ProvideOAuthApiVersionFactory(OAuthApiModule module) {
        // This check runs only with JVM assertions enabled; otherwise a null module only fails
        // later, inside get().
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        // An API version left unset in the module becomes a NullPointerException with this message
        // rather than a null injection.
        return Preconditions.checkNotNull(
                module.provideOAuthApiVersion(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(OAuthApiModule module) {
        return new OAuthApiModule_ProvideOAuthApiVersionFactory(module);
    }
}
