/*
 * Declares the onboarding graph's factory methods for two activity-level subcomponents: a
 * bootloader one built from an activity module, and an interest-selection one that also takes the
 * category cache, category, categories, interests and save-interests modules. Subcomponents
 * created this way inherit the parent component's bindings. Implemented by OnboardingComponent and
 * reached through HasOnboardingComponent.
 */
package ph.norravia.modules.onboarding.dependency;

import olx.modules.category.dependency.modules.CategoryCacheModule;
import olx.modules.category.dependency.modules.GetCategoriesModule;
import olx.modules.category.dependency.modules.GetCategoryModule;
import olx.modules.category.dependency.modules.GetInterestsModule;
import olx.modules.category.dependency.modules.SaveInterestsModule;
import olx.presentation.dependency.modules.ActivityModule;

public interface BaseOnboardingComponent {
    BootloaderComponent plusBootloader(ActivityModule module);

    SelectInterestFragmentComponent plusSelectInterest(ActivityModule module,
                                                       CategoryCacheModule cacheModule,
                                                       GetCategoryModule getCategoryModule,
                                                       GetCategoriesModule getCategoriesModule,
                                                       GetInterestsModule getInterestsModule,
                                                       SaveInterestsModule saveInterestsModule
                                                       );
}
