/*
 * Records a reactivate-ad tap; the ad and category setters also push values to Ninja, and track
 * skips the base class.
 */
package pl.velvolin.tracker.mixpanel.events;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.mixpanel.MixpanelTracker;

public class TapReactivateEvent extends BaseMixPanelEvent {

    private static final String eventName = "Tap - Reactivate ad";

    public TapReactivateEvent() {
        super(eventName);
    }

    public TapReactivateEvent setAdId(final String adId) {
        // Ninja.addParam is static, so this value goes to Ninja at set time under the key adId
        // rather than being held on this object.
        Ninja.addParam("adId", adId);
        params.setAdId(adId);

        return this;
    }

    public TapReactivateEvent setCategoryId(final String categoryId) {
        Ninja.addParam("categoryId", categoryId);
        params.setCategory(categoryId);

        return this;
    }

    public TapReactivateEvent setDeviceType(final String deviceType) {
        params.setDeviceType(deviceType);

        return this;
    }

    public TapReactivateEvent setVersion(final String version) {
        params.setVersion(version);

        return this;
    }

    public TapReactivateEvent setReferrer(final String referrer) {
        params.setReferrer(referrer);

        return this;
    }

    @Override
    public void track() {
        // Device type, version and referrer reach only params, not Ninja.
        Ninja.trackView(getEventName());
        MixpanelTracker.trackEvent(this);
    }
}
