/*
 * Base for ad-related events: setAdId stores the id, which subclasses read with getAdId, and also
 * puts it into an XtraParams builder.
 */
package pl.velvolin.tracker.trackers.events;

import pl.velvolin.tracker.trackers.TrackableEvent;
import pl.velvolin.tracker.trackers.XtraParams;

public abstract class TrackableEventWithExtraAdId extends TrackableEvent {

    private String adId;
    /**
     * Created per instance; a subclass overriding setAdId may update only this builder.
     */
    protected XtraParams.Builder paramBuilder = new XtraParams.Builder();

    public TrackableEventWithExtraAdId(String eventName) {
        super(eventName);
    }

    public TrackableEventWithExtraAdId setAdId(String adId) {
        this.adId = adId;
        paramBuilder.setAdId(adId);
        return this;
    }

    protected String getAdId() {
        return adId;
    }
}
