/*
 * Sends GATracker "Click Chat" labelled "message form"; track does not send the "Chat_Submit_form"
 * name given to the parent.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class ClickChatEvent extends TrackableEvent {

    public ClickChatEvent() {
        super("Chat_Submit_form", null);
    }

    @Override
    public void track(Context context) {
        GATracker.trackEvent("Click Chat", "message form");
    }
}
