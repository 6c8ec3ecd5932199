/*
 * Builds the boost tap event from manage ads. setCategoryId fills the ad category property and
 * returns this for chaining.
 */
package pl.velvolin.tracker.mixpanel.events.boost;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapBoostManageAdsEvent extends BaseMixPanelEvent {

    public TapBoostManageAdsEvent() {
        super("Tap Boost Manage Ads");
    }

    public TapBoostManageAdsEvent setCategoryId(String value) {
        params.setAdCategory(value);
        return this;
    }
}
