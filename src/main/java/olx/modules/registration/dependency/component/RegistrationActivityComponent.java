/*
 * Declares the fragment-scoped child graph for the registration screen, which combines the
 * caller's ActivityModule with RegistrationActivityModule; its one inject method fills a
 * RegisterFragment's fields.
 */
package olx.modules.registration.dependency.component;

import dagger.Subcomponent;

import olx.modules.registration.dependency.module.RegistrationActivityModule;
import olx.modules.registration.presentation.view.RegisterFragment;
import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

@FragmentScope
@Subcomponent(
        modules = {
                ActivityModule.class,
                RegistrationActivityModule.class
        }
)
public interface RegistrationActivityComponent {

    void inject(RegisterFragment target);

}
