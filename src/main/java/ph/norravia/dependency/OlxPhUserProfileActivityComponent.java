/*
 * Fragment-scoped Dagger subcomponent that injects the user profile, user ads and base ad
 * fragments using the activity and user-profile activity module bindings along with those of its
 * parent.
 */
package ph.norravia.dependency;

import dagger.Subcomponent;

import olx.modules.userprofile.dependency.UserProfileActivityModule;
import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.fragments.advert.OLXAppBaseAdFragment;
import ph.norravia.modules.profile.fragments.OLXUserProfileFragment;
import ph.norravia.modules.profile.fragments.OlxUserAdsFragment;

@FragmentScope
@Subcomponent(modules = {
        ActivityModule.class,
        UserProfileActivityModule.class
})
public interface OlxPhUserProfileActivityComponent {

    void inject(OLXUserProfileFragment userProfileFragment);

    void inject(OlxUserAdsFragment userAdsFragment);

    // Each overload must be called before the fragment uses its injected fields.
    void inject(OLXAppBaseAdFragment olxAppBaseAdFragment);
}
