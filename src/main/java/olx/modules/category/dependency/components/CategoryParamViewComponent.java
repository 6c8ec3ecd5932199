/*
 * Child graph of CategoryParamComponent that adds activity and parameter-view bindings and
 * field-injects five parameter layout types.
 */
package olx.modules.category.dependency.components;

import dagger.Subcomponent;

import olx.modules.category.dependency.modules.CategoryParamViewModule;
import olx.modules.category.presentation.view.paramview.layout.CheckboxLayout;
import olx.modules.category.presentation.view.paramview.layout.InputLayout;
import olx.modules.category.presentation.view.paramview.layout.ListLayout;
import olx.modules.category.presentation.view.paramview.layout.MultipleSelectLayout;
import olx.modules.category.presentation.view.paramview.layout.PriceRangeLayout;
import olx.presentation.dependency.modules.ActivityModule;

/**
 * It carries no scope annotation, so it cannot hold scoped bindings of its own.
 */
@Subcomponent(modules = {ActivityModule.class, CategoryParamViewModule.class})
public interface CategoryParamViewComponent {

  // Each overload fills the @Inject members of the layout passed in, and Dagger picks the overload
  // from the argument's static type.
  void inject(InputLayout inputLayout);
  void inject(ListLayout listLayout);
  void inject(PriceRangeLayout priceRangeLayout);
  void inject(CheckboxLayout checkboxLayout);
  void inject(MultipleSelectLayout multipleSelectLayout);
}
