/*
 * Dagger subcomponent that injects ConfirmRegistrationFragment, using bindings from the activity,
 * confirm-registration and registration modules.
 */
package olx.modules.registration.dependency.component;

import dagger.Subcomponent;

import olx.modules.registration.dependency.module.ConfirmRegistrationActivityModule;
import olx.modules.registration.dependency.module.RegistrationActivityModule;
import olx.modules.registration.presentation.view.ConfirmRegistrationFragment;
import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

/**
 * Bindings marked FragmentScope are created once per instance of this subcomponent and shared
 * within it.
 */
@FragmentScope
@Subcomponent(
        modules = {
                ActivityModule.class,
                ConfirmRegistrationActivityModule.class,
                RegistrationActivityModule.class
        }
)
public interface ConfirmRegistrationActivityComponent {

    // Fills the fragment's @Inject members, so it must run before the fragment uses them.
    void inject(ConfirmRegistrationFragment target);
}
