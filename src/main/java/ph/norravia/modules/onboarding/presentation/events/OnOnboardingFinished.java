/*
 * Marker type with no data, posted on EventBus when onboarding finishes.
 */
package ph.norravia.modules.onboarding.presentation.events;

public class OnOnboardingFinished {}
