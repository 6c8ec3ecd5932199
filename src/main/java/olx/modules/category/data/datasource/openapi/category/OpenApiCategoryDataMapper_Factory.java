/*
 * Builds a new OpenApiCategoryDataMapper on each get(), passing the language preference fetched
 * from the injected provider at that moment.
 */
package olx.modules.category.data.datasource.openapi.category;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class OpenApiCategoryDataMapper_Factory implements Factory<OpenApiCategoryDataMapper> {
  private final Provider<Preference<String>> languageProvider;

  public OpenApiCategoryDataMapper_Factory(Provider<Preference<String>> languageProvider) {  
    // This null check runs only when Java assertions are enabled.
    assert languageProvider != null;
    this.languageProvider = languageProvider;
  }

  @Override
  public OpenApiCategoryDataMapper get() {    
    return new OpenApiCategoryDataMapper(languageProvider.get());
  }

  public static Factory<OpenApiCategoryDataMapper> create(Provider<Preference<String>> languageProvider) {    
    return new OpenApiCategoryDataMapper_Factory(languageProvider);
  }
}
