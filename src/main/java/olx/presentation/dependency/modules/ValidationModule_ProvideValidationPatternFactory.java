/*
 * Supplies the ValidatorPatterns taken from the module's validators on each get call, and rejects
 * a null result with a NullPointerException from Preconditions.checkNotNull.
 */
package olx.presentation.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.presentation.validator.ValidatorPatterns;

public final class ValidationModule_ProvideValidationPatternFactory implements Factory<ValidatorPatterns> {
  private final ValidationModule module;

  public ValidationModule_ProvideValidationPatternFactory(ValidationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ValidatorPatterns get() {
    return Preconditions.checkNotNull(
        module.provideValidationPattern(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that builds the same factory as the constructor.
   */
  public static Factory<ValidatorPatterns> create(ValidationModule module) {
    return new ValidationModule_ProvideValidationPatternFactory(module);
  }
}
