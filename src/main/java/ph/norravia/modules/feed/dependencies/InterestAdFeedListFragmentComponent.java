/*
 * A fragment-scoped child of the feed component, built from an activity module and a get-interests
 * module. It fills the injected fields of the interest feed list fragment and of the ad feed
 * fragment.
 */
package ph.norravia.modules.feed.dependencies;

import dagger.Subcomponent;

import olx.modules.category.dependency.modules.GetInterestsModule;
import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.modules.feed.fragments.AdFeedFragment;
import ph.norravia.modules.feed.fragments.InterestAdFeedListFragment;

@FragmentScope
@Subcomponent(
    modules = {
        ActivityModule.class,
        GetInterestsModule.class
    }
)
public interface InterestAdFeedListFragmentComponent {
    void inject(InterestAdFeedListFragment feedListFragment);
    void inject(AdFeedFragment feedFragment);
}
