/*
 * Supplies the maximum number of interests to the dependency graph by calling
 * OnboardingModule.provideMaximumInterests() on each get(). Preconditions.checkNotNull throws if
 * the module returns null.
 */
package ph.norravia.modules.onboarding.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingModule_ProvideMaximumInterestsFactory implements Factory<Integer> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideMaximumInterestsFactory(OnboardingModule module) {  
    // The assert only runs when JVM assertions are enabled; otherwise a null module is accepted
    // here.
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {    
    return Preconditions.checkNotNull(
        module.provideMaximumInterests(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(OnboardingModule module) {    
    return new OnboardingModule_ProvideMaximumInterestsFactory(module);
  }
}
