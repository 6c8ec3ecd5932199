/*
 * Fragment-scoped subcomponent using RedemptionActivityModule, returned by plusActivityComponent;
 * its only job is injecting an ExpressRefreshFragment's members.
 */
package olx.modules.redemption.dependency;

import dagger.Subcomponent;

import olx.modules.redemption.presentation.views.fragments.ExpressRefreshFragment;
import olx.presentation.dependency.FragmentScope;

@Subcomponent(
        modules = RedemptionActivityModule.class
)
@FragmentScope
public interface RedemptionActivityComponent {

    void inject(ExpressRefreshFragment expressRefreshFragment);
}
