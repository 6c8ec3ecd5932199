/*
 * Forwards a chat event under the caller-given name to AppsFlyerTracker only; track skips the
 * inherited tracking and the ad-id parameters.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.AppsFlyerTracker;

public class ChatEvent extends TrackableEventWithExtraAdId {

    public ChatEvent(String eventName) {
        super(eventName);
        this.eventName = eventName;
    }

    public void track(Context context) {
        AppsFlyerTracker.sendEvent(context, eventName);
    }
}
