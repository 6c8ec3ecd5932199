/*
 * Serves the "multipleSelectLayout" binding: get() takes an Activity from activityProvider, calls
 * CategoryParamViewModule.provideSelectionLayout and returns the MultipleSelectLayout it builds.
 * The class is named after the module method, not the qualifier.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.category.presentation.view.paramview.layout.BaseLayout;

public final class CategoryParamViewModule_ProvideSelectionLayoutFactory implements Factory<BaseLayout> {
  private final CategoryParamViewModule module;
  private final Provider<Activity> activityProvider;

  public CategoryParamViewModule_ProvideSelectionLayoutFactory(CategoryParamViewModule module, Provider<Activity> activityProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override public BaseLayout get() {  
    BaseLayout provided = module.provideSelectionLayout(activityProvider.get());
    // Because the provider method is not @Nullable, a null result fails fast here with a
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseLayout> create(CategoryParamViewModule module, Provider<Activity> activityProvider) {  
    return new CategoryParamViewModule_ProvideSelectionLayoutFactory(module, activityProvider);
  }
}
