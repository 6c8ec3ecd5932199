/*
 * Supplies the category ApiToDataMapper by resolving the language preference provider and passing
 * that preference object to provideOpenApi2CategoryDataMapper. Each get() builds a new mapper and
 * refuses a null result.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;
import olx.data.responses.mappers.ApiToDataMapper;

public final class OpenApi2GetCategoryModule_ProvideOpenApi2CategoryDataMapperFactory implements Factory<ApiToDataMapper> {
  private final OpenApi2GetCategoryModule module;

  private final Provider<Preference<String>> languageProvider;

  /**
   * The provider is typed as Preference<String> only; which language-qualified binding it reads is
   * set by whoever calls create.
   */
  public OpenApi2GetCategoryModule_ProvideOpenApi2CategoryDataMapperFactory(OpenApi2GetCategoryModule module, Provider<Preference<String>> languageProvider) {  
    assert module != null;
    this.module = module;
    assert languageProvider != null;
    this.languageProvider = languageProvider;
  }

  @Override
  public ApiToDataMapper get() {  
    // Each call resolves the preference provider again and builds a new mapper; a null return
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
    module.provideOpenApi2CategoryDataMapper(languageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(OpenApi2GetCategoryModule module, Provider<Preference<String>> languageProvider) {  
    return new OpenApi2GetCategoryModule_ProvideOpenApi2CategoryDataMapperFactory(module, languageProvider);
  }
}
