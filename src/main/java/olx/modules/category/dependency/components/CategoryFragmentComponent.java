/*
 * Child graph of CategoryComponent that adds the five modules passed to its plus method and uses
 * them to inject a CategoryFragment.
 */
package olx.modules.category.dependency.components;

import dagger.Subcomponent;

import olx.modules.category.dependency.modules.CategoryCacheModule;
import olx.modules.category.dependency.modules.CategoryViewModule;
import olx.modules.category.dependency.modules.GetCategoriesModule;
import olx.modules.category.dependency.modules.GetCategoryModule;
import olx.modules.category.presentation.view.CategoryFragment;
import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

/**
 * FragmentScope must differ from the parent's ApplicationScope, so objects scoped here live as
 * long as this child instance.
 */
@FragmentScope
@Subcomponent(modules = {
    ActivityModule.class, CategoryCacheModule.class, GetCategoryModule.class,
    GetCategoriesModule.class, CategoryViewModule.class
})
public interface CategoryFragmentComponent {

  // Fills the fragment's @Inject members, so call it before the fragment reads any of them.
  void inject(CategoryFragment categoryFragment);

}
