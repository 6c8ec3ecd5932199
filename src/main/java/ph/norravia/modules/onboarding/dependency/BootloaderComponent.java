/*
 * Activity-scoped subcomponent combining the activity module with the onboarding bootloader
 * module; it declares no members of its own.
 */
package ph.norravia.modules.onboarding.dependency;

import dagger.Subcomponent;

import olx.presentation.dependency.ActivityScope;
import olx.presentation.dependency.modules.ActivityModule;

@Subcomponent(
    modules = {ActivityModule.class, OnboardingBootLoaderModule.class}
)
@ActivityScope
public interface BootloaderComponent {
}
