/*
 * Empty class used as a marker type; instances carry no data.
 */
package ph.norravia.modules.onboarding.presentation.events;

public class OnDropOffSelectInterest {}
