/*
 * Fragment-scoped Dagger subcomponent built from UserProfileActivityModule. It offers one inject
 * method that takes a Fragment.
 */
package olx.modules.userprofile.dependency;

import android.support.v4.app.Fragment;

import dagger.Subcomponent;

import olx.presentation.dependency.FragmentScope;

@Subcomponent(modules = {UserProfileActivityModule.class})
@FragmentScope
public interface UserProfileActivityComponent {
    void inject(Fragment viewProfileFragment);
}
