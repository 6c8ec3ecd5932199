/*
 * Builds the single-category ApiToDataMapper by handing a language Preference<String> to
 * GetCategoryModule.provideCategoryDataMapper, which wraps it in a new OpenApiCategoryDataMapper.
 * Each get() call asks languageProvider again, so every call returns a new mapper.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;
import olx.data.responses.mappers.ApiToDataMapper;

@SuppressWarnings("unused")
public  final class GetCategoryModule_ProvideCategoryDataMapperFactory implements Factory<ApiToDataMapper> {
  private final GetCategoryModule module;
  private final Provider<Preference<String>> languageProvider;

  public GetCategoryModule_ProvideCategoryDataMapperFactory(
      GetCategoryModule module,
      Provider<Preference<String>> languageProvider) {  
    assert module != null;
    this.module = module;
    assert languageProvider != null;
    this.languageProvider = languageProvider;
  }

  @Override
  public ApiToDataMapper get() {  
    // The shown module body always returns a new mapper, so checkNotNull only catches a null from
    // an overriding module.
    return Preconditions.checkNotNull(
        module.provideCategoryDataMapper(languageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(
      GetCategoryModule module,
      Provider<Preference<String>> languageProvider) {  
    return new GetCategoryModule_ProvideCategoryDataMapperFactory(module, languageProvider);
  }
}
