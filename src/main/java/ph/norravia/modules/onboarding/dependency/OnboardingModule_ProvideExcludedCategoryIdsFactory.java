/*
 * Adapts OnboardingModule's excluded-category provider method to the Factory interface. It returns
 * the module's set on each get and throws NullPointerException with the given message if the
 * module returns null.
 */
package ph.norravia.modules.onboarding.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class OnboardingModule_ProvideExcludedCategoryIdsFactory
    implements Factory<Set<Integer>> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideExcludedCategoryIdsFactory(OnboardingModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Set<Integer> get() {    
    return Preconditions.checkNotNull(
        module.provideExcludedCategoryIds(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static Factory<Set<Integer>> create(OnboardingModule module) {    
    return new OnboardingModule_ProvideExcludedCategoryIdsFactory(module);
  }
}
