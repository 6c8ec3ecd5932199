/*
 * Dagger factory: each get() calls OpenApiModule.provideCookieJar with a Context from its
 * provider, caching nothing here, and a null cookie jar throws NullPointerException instead of
 * being returned.
 */
package olx.modules.openapi.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class OpenApiModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  private final OpenApiModule module;

  private final Provider<Context> contextProvider;

  public OpenApiModule_ProvideCookieJarFactory(
      OpenApiModule module,
      Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CookieJar get() {
    return Preconditions.checkNotNull(
        module.provideCookieJar(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookieJar> create(
      OpenApiModule module,
      Provider<Context> contextProvider) {
    return new OpenApiModule_ProvideCookieJarFactory(module, contextProvider);
  }
}
