/*
 * Supplies the module's FieldValidators on each get call and rejects a null result with a
 * NullPointerException from Preconditions.checkNotNull.
 */
package olx.presentation.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.presentation.validator.FieldValidators;

public final class ValidationModule_ProvideFieldValidatorsFactory implements Factory<FieldValidators> {
  private final ValidationModule module;

  public ValidationModule_ProvideFieldValidatorsFactory(ValidationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FieldValidators get() {
    return Preconditions.checkNotNull(
        module.provideFieldValidators(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that builds the same factory as the constructor.
   */
  public static Factory<FieldValidators> create(ValidationModule module) {
    return new ValidationModule_ProvideFieldValidatorsFactory(module);
  }
}
