/*
 * Declares a fragment-scoped subcomponent over the activity and boost modules that injects the
 * boost packages and boost payment fragments. It has no factory methods, so it only fills fields
 * of fragments that already exist.
 */
package ph.norravia.dependency;

import dagger.Subcomponent;

import olx.modules.boost.dependency.BoostActivityModule;
import olx.modules.boost.presentation.views.fragments.BoostPackagesFragment;
import olx.modules.boost.presentation.views.fragments.BoostPaymentFragment;
import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

@FragmentScope
@Subcomponent(modules = {
        ActivityModule.class,
        BoostActivityModule.class,
}
)
public interface OlxPhBoostActivityComponent {

    public void inject(BoostPackagesFragment boostPackagesFragment);

    public void inject(BoostPaymentFragment boostPaymentFragment);

}
