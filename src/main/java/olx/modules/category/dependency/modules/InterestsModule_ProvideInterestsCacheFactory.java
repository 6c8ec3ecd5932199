/*
 * Dagger factory for the interests cache. It resolves the OlxSharedPreferences provider and passes
 * the result to InterestsModule.provideInterestsCache, which wraps it in InterestsCacheImpl. A
 * null result raises NullPointerException.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.OlxSharedPreferences;
import olx.data.repository.cache.CacheableResponse;

public final class InterestsModule_ProvideInterestsCacheFactory implements Factory<CacheableResponse> {
  private final InterestsModule module;
  private final Provider<OlxSharedPreferences> sharedPreferencesProvider;

  public InterestsModule_ProvideInterestsCacheFactory(InterestsModule module, Provider<OlxSharedPreferences> sharedPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CacheableResponse get() {  
    // The cache and any scoped preferences are resolved lazily here, at the first request rather
    // than at construction.
    return Preconditions.checkNotNull(
        module.provideInterestsCache(sharedPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheableResponse> create(InterestsModule module, Provider<OlxSharedPreferences> sharedPreferencesProvider) {    return new InterestsModule_ProvideInterestsCacheFactory(module, sharedPreferencesProvider);  }
}
