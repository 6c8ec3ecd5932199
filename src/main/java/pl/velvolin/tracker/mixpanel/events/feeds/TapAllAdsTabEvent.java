/*
 * Feed event for tapping the all-ads tab; it only passes a fixed name to the base class.
 */
package pl.velvolin.tracker.mixpanel.events.feeds;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapAllAdsTabEvent extends BaseMixPanelEvent {
    public TapAllAdsTabEvent() {
        super("Feed - Tap_All_Ads_Tab");
    }
}
