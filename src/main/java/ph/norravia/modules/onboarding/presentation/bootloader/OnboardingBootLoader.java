/*
 * Contract for deciding whether onboarding is due and for launching it.
 */
package ph.norravia.modules.onboarding.presentation.bootloader;

public interface OnboardingBootLoader {
    boolean shouldShowOnboarding();

    void start();
}
