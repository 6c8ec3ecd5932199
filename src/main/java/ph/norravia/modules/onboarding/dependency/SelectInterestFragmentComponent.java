/*
 * Dagger subcomponent in fragment scope that gathers the activity, category cache, category
 * lookup, interest loading and interest saving modules, so that their bindings can be injected
 * into SelectInterestsFragment.
 */
package ph.norravia.modules.onboarding.dependency;

import dagger.Subcomponent;

import olx.modules.category.dependency.modules.CategoryCacheModule;
import olx.modules.category.dependency.modules.GetCategoriesModule;
import olx.modules.category.dependency.modules.GetCategoryModule;
import olx.modules.category.dependency.modules.GetInterestsModule;
import olx.modules.category.dependency.modules.SaveInterestsModule;
import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.modules.onboarding.presentation.views.fragments.SelectInterestsFragment;

/**
 * Dependency injection for select interest screen.
 *
 */
@Subcomponent(modules = {
        ActivityModule.class,
        CategoryCacheModule.class,
        GetCategoryModule.class,
        GetCategoriesModule.class,
        GetInterestsModule.class,
        SaveInterestsModule.class
})
@FragmentScope
public interface SelectInterestFragmentComponent {
    // Fills the fragment's injectable members from this component's modules, so the fragment may
    // use them only after this call.
    void inject(SelectInterestsFragment fragment);
}
