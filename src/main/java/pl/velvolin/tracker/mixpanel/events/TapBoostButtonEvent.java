/*
 * Records a boost-button tap with ad and category ids; the tap source is mirrored into referrer
 * for the GATracker label.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class TapBoostButtonEvent extends BaseMixPanelEvent {
    protected String referrer;

    public TapBoostButtonEvent() {
        super("Tap Boost Button");
    }

    public TapBoostButtonEvent setTapSource(String source) {
        params.setTapSource(source);
        this.referrer = source;

        return this;
    }

    public TapBoostButtonEvent setAdid(String adId) {
        params.setAdId(adId);

        return this;
    }

    public TapBoostButtonEvent setCategoryId(String categoryId) {
        params.setCategory(categoryId);

        return this;
    }

    @Override
    public void track() {
        super.track();
        // eventName is not declared in this class, so it resolves to a member inherited from
        // BaseMixPanelEvent.
        GATracker.trackEvent(eventName, referrer);
    }
}
