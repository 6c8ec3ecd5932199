/*
 * Declares the Dagger graph for the category screen. It combines the bindings exposed by an
 * AppComponent instance with those of the API, OAuth, data, database and category modules, and
 * opens a fragment-level child graph through plus. A CategoryComponent must be built before any
 * child can exist, and each child can use every binding of its parent.
 */
package olx.modules.category.dependency.components;

import dagger.Component;

import olx.data.DataModule;
import olx.data.dependency.modules.DatabaseModule;
import olx.modules.category.dependency.modules.CategoryCacheModule;
import olx.modules.category.dependency.modules.CategoryModule;
import olx.modules.category.dependency.modules.CategoryViewModule;
import olx.modules.category.dependency.modules.GetCategoriesModule;
import olx.modules.category.dependency.modules.GetCategoryModule;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;

/**
 * Because AppComponent is listed as a dependency, building this component requires an AppComponent
 * instance.
 */
@ApplicationScope
@Component(dependencies = AppComponent.class,
    modules = {
        OpenApiModule.class, OAuthApiModule.class,
        DataModule.class, DatabaseModule.class, CategoryModule.class
    })
public interface CategoryComponent {

  // Each call builds a separate child graph from the five module instances passed in.
  CategoryFragmentComponent plus(ActivityModule activityModule,
      CategoryCacheModule categoryCacheModule,
      GetCategoryModule categoryModule,
      GetCategoriesModule categoriesModule,
      CategoryViewModule categoryViewModule);

}
