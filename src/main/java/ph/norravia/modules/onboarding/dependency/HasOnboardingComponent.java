/*
 * Implemented by whatever owns the onboarding component, so callers can fetch it.
 */
package ph.norravia.modules.onboarding.dependency;

public interface HasOnboardingComponent {
    BaseOnboardingComponent getOnboardingComponent();
}
