/*
 * Supplies the registration API version by delegating to
 * RegistrationModule.provideRegistrationApiVersion, which returns the module's constructor
 * argument. If that argument was null, get throws a NullPointerException instead of returning it.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationModule_ProvideRegistrationApiVersionFactory implements Factory<String> {
  private final RegistrationModule module;

  public RegistrationModule_ProvideRegistrationApiVersionFactory(RegistrationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public String get() {  
    return Preconditions.checkNotNull(
        module.provideRegistrationApiVersion(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(RegistrationModule module) {  
    return new RegistrationModule_ProvideRegistrationApiVersionFactory(module);
  }
}
