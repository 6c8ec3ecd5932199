/*
 * Parent graph for the category parameter layouts. It takes bindings only from an AppComponent
 * instance and hands out child graphs through plus.
 */
package olx.modules.category.dependency.components;

import dagger.Component;

import olx.modules.category.dependency.modules.CategoryParamViewModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;

@ApplicationScope
@Component(dependencies = AppComponent.class)
public interface CategoryParamComponent {
  /**
   * Each call returns a new child built from the given activity and parameter-view modules.
   */
  CategoryParamViewComponent plus(ActivityModule activityModule,
      CategoryParamViewModule categoryParamViewModule);
}
