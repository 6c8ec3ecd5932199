/*
 * Single enum constant whose get() returns a new CategoryItemViewHolderFactory on every call.
 */
package olx.modules.category.presentation.view;

import dagger.internal.Factory;

public enum CategoryItemViewHolderFactory_Factory implements Factory<CategoryItemViewHolderFactory> {
  INSTANCE;

  @Override public CategoryItemViewHolderFactory get() {
    return new CategoryItemViewHolderFactory();
  }

  public static Factory<CategoryItemViewHolderFactory> create() {
    return INSTANCE;
  }
}
