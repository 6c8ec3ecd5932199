/*
 * Fills the four injected fields of CategoryFragment from providers. injectMembers calls get() on
 * every provider each time it runs, so whether values are shared depends on the provider's scope.
 * The static inject methods each set one field from its provider, for use when fields are filled
 * one by one.
 */
package olx.modules.category.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.data.preferences.Preference;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.presentation.presenter.CategoriesPresenter;
import olx.presentation.adapters.BaseRecyclerViewAdapter;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<CategoriesPresenter> categoriesPresenterProvider;

  private final Provider<BaseRecyclerViewAdapter> adapterProvider;

  private final Provider<Preference<String>> languageProvider;

  private final Provider<CategoryRequestModel> categoryRequestModelProvider;

  public CategoryFragment_MembersInjector(
      Provider<CategoriesPresenter> categoriesPresenterProvider,
      Provider<BaseRecyclerViewAdapter> adapterProvider,
      Provider<Preference<String>> languageProvider,
      Provider<CategoryRequestModel> categoryRequestModelProvider) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later on its first get().
    assert categoriesPresenterProvider != null;
    this.categoriesPresenterProvider = categoriesPresenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert languageProvider != null;
    this.languageProvider = languageProvider;
    assert categoryRequestModelProvider != null;
    this.categoryRequestModelProvider = categoryRequestModelProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<CategoriesPresenter> categoriesPresenterProvider,
      Provider<BaseRecyclerViewAdapter> adapterProvider,
      Provider<Preference<String>> languageProvider,
      Provider<CategoryRequestModel> categoryRequestModelProvider) {  
      return new CategoryFragment_MembersInjector(categoriesPresenterProvider, adapterProvider, languageProvider, categoryRequestModelProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {  
    // Rejects a null target before touching any provider, so no provider is called for a null
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.categoriesPresenter = categoriesPresenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.language = languageProvider.get();
    instance.categoryRequestModel = categoryRequestModelProvider.get();
  }

  /**
   * Sets one field from a fresh provider get() and leaves the other three untouched.
   */
  public static void injectCategoriesPresenter(CategoryFragment instance, Provider<CategoriesPresenter> categoriesPresenterProvider) {
    instance.categoriesPresenter = categoriesPresenterProvider.get();
  }

  public static void injectAdapter(CategoryFragment instance, Provider<BaseRecyclerViewAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectLanguage(CategoryFragment instance, Provider<Preference<String>> languageProvider) {
    instance.language = languageProvider.get();
  }

  public static void injectCategoryRequestModel(CategoryFragment instance, Provider<CategoryRequestModel> categoryRequestModelProvider) {
    instance.categoryRequestModel = categoryRequestModelProvider.get();
  }
}
