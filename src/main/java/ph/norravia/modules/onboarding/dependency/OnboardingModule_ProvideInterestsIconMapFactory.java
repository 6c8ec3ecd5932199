/*
 * Adapts OnboardingModule's icon-map provider method to the Factory interface. Each get returns
 * the same map instance the module holds, so callers share it, and a null result throws
 * NullPointerException with the given message.
 */
package ph.norravia.modules.onboarding.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class OnboardingModule_ProvideInterestsIconMapFactory
    implements Factory<Map<Integer, OnboardingModule.InterestIcon>> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideInterestsIconMapFactory(OnboardingModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Map<Integer, OnboardingModule.InterestIcon> get() {    
    return Preconditions.checkNotNull(
        module.provideInterestsIconMap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static Factory<Map<Integer, OnboardingModule.InterestIcon>> create(OnboardingModule module) {    
    return new OnboardingModule_ProvideInterestsIconMapFactory(module);
  }
}
