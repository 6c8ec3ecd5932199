/*
 * Feed event for the sell button on the home screen, which can carry the tap source through
 * setReferrer.
 */
package pl.velvolin.tracker.mixpanel.events.feeds;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapSellHomeScreenButtonEvent extends BaseMixPanelEvent {
    public TapSellHomeScreenButtonEvent() {
        super("Feed - Tap_Sell_Homescreen");
    }

    String mReferrer;

    /**
     * The referrer is kept in mReferrer and also written to params as the tap source. Returning
     * this lets the setter be chained before track().
     */
    public TapSellHomeScreenButtonEvent setReferrer(String referrer) {
        mReferrer = referrer;
        params.setTapSource(referrer);

        return this;
    }
}
