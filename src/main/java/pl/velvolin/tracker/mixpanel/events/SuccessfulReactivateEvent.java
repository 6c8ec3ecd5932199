/*
 * Records a successful ad reactivation. Setters fill params with ad, category, device and version
 * details and a referrer, and track reports to two trackers.
 */
package pl.velvolin.tracker.mixpanel.events;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.mixpanel.MixpanelTracker;

public class SuccessfulReactivateEvent extends BaseMixPanelEvent {

    private static final String eventName = "Successfully reactivated ad";

    public SuccessfulReactivateEvent() {
        super(eventName);
    }

    public SuccessfulReactivateEvent setAdId(final String adId) {
        params.setAdId(adId);

        return this;
    }

    public SuccessfulReactivateEvent setCategoryId(final String categoryId) {
        // Stored via params.setCategory, as in the other reactivation and tap events.
        params.setCategory(categoryId);

        return this;
    }

    public SuccessfulReactivateEvent setDeviceType(final String deviceType) {
        params.setDeviceType(deviceType);

        return this;
    }

    public SuccessfulReactivateEvent setVersion(final String version) {
        params.setVersion(version);

        return this;
    }

    public SuccessfulReactivateEvent setReferrer(final String referrer) {
        params.setReferrer(referrer);

        return this;
    }

    @Override
    public void track() {
        // Does not call super.track: the name from getEventName goes to Ninja.trackView first,
        // then the whole event goes to MixpanelTracker.
        Ninja.trackView(getEventName());
        MixpanelTracker.trackEvent(this);
    }
}
