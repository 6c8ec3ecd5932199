/*
 * Exposes one FieldValidators instance, given at construction, together with its ValidatorPatterns
 * as application-scoped bindings.
 */
package olx.presentation.dependency.modules;

import dagger.Module;
import dagger.Provides;

import olx.presentation.dependency.ApplicationScope;
import olx.presentation.validator.FieldValidators;
import olx.presentation.validator.ValidatorPatterns;

@Module
public class ValidationModule {

  private FieldValidators mFieldValidators;

  public ValidationModule(FieldValidators pFieldValidators) {
    mFieldValidators = pFieldValidators;
  }

  @Provides
  @ApplicationScope
  FieldValidators provideFieldValidators() {
    return mFieldValidators;
  }

  @Provides
  @ApplicationScope
  ValidatorPatterns provideValidationPattern() {
    // The patterns are read from the held validators, so both bindings come from the same object.
    // A null validators object fails here.
    return mFieldValidators.getValidatorPatterns();
  }
}
