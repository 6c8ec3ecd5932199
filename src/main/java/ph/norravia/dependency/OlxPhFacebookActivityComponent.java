/*
 * Fragment-scoped Dagger subcomponent that fills the @Inject fields of the settings,
 * connect-dialog and mandatory-login fragments from the activity and Facebook activity modules
 * plus its parent's bindings.
 */
package ph.norravia.dependency;

import dagger.Subcomponent;

import olx.modules.facebook.dependency.FacebookActivityModule;
import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.fragments.OLXAppSettingsFragment;
import ph.norravia.modules.profile.fragments.FacebookConnectDialogFragment;
import ph.norravia.modules.registration.fragments.MandatoryLoginFragment;

@FragmentScope
@Subcomponent(modules = {
        ActivityModule.class,
        FacebookActivityModule.class
})
public interface OlxPhFacebookActivityComponent {

    // Each inject overload must run before the fragment reads its injected fields.
    void inject(OLXAppSettingsFragment facebookFragment);

    void inject(FacebookConnectDialogFragment facebookDialogFragment);

    void inject(MandatoryLoginFragment mandatoryLoginFragment);
}
