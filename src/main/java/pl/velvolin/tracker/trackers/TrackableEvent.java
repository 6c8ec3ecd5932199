/*
 * Trackable event whose track hands eventName to Ninja.trackEvent and ignores the context; the
 * second constructor also keeps an additionalValue alongside the name.
 */
package pl.velvolin.tracker.trackers;

import android.content.Context;

import com.solrarel.clm.jninja.Ninja;

public class TrackableEvent implements Trackable {

    protected String eventName;

    protected String additionalValue;

    public TrackableEvent(String eventName) {
        this.eventName = eventName;
    }

    public TrackableEvent(String eventName, String additionalValue) {
        this.eventName = eventName;
        this.additionalValue = additionalValue;
    }

    @Override
    public void track(Context context) {
        Ninja.trackEvent(eventName);
    }
}
