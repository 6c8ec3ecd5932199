/*
 * Feed event for tapping the interests tab; it carries only the fixed name given to the base
 * constructor.
 */
package pl.velvolin.tracker.mixpanel.events.feeds;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapInterestsAdsTabEvent extends BaseMixPanelEvent{
    public TapInterestsAdsTabEvent() {
        super("Feed - Tap_Interests_Tab");
    }
}
