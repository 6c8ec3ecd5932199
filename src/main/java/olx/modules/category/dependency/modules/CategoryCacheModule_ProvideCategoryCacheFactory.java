/*
 * Supplies a CacheableResponse on demand. Each get() reads the current data source and expiry from
 * their providers and passes them to CategoryCacheModule.provideCategoryCache.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataSource;

public final class CategoryCacheModule_ProvideCategoryCacheFactory implements Factory<CacheableResponse> {
  private final CategoryCacheModule module;
  private final Provider<DataSource> dataSourceProvider;
  private final Provider<Integer> cacheExpireInSecondsProvider;

  public CategoryCacheModule_ProvideCategoryCacheFactory(CategoryCacheModule module,
      Provider<DataSource> dataSourceProvider,
      Provider<Integer> cacheExpireInSecondsProvider) {
    // These asserts only run when the JVM enables assertions; otherwise a null argument is stored
    // and fails later, in get().
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert cacheExpireInSecondsProvider != null;
    this.cacheExpireInSecondsProvider = cacheExpireInSecondsProvider;
  }

  @Override
  public CacheableResponse get() {
    // The Integer from the expiry provider is unboxed into the int parameter, so a null expiry
    // throws NullPointerException; a null result from the module throws with the given message.
    return Preconditions.checkNotNull(
        module.provideCategoryCache(dataSourceProvider.get(), cacheExpireInSecondsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheableResponse> create(CategoryCacheModule module,
      Provider<DataSource> dataSourceProvider,
      Provider<Integer> cacheExpireInSecondsProvider) {
    return new CategoryCacheModule_ProvideCategoryCacheFactory(module, dataSourceProvider, cacheExpireInSecondsProvider);
  }
}
