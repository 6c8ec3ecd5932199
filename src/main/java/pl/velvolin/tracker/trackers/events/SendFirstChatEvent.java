/*
 * Sends only GATracker "Send First Chat" with the same label; the parent's "Chat_Submit_form" name
 * is not sent.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class SendFirstChatEvent extends TrackableEvent {

    public SendFirstChatEvent() {
        super("Chat_Submit_form", null);
    }

    @Override
    public void track(Context context) {
        GATracker.trackEvent("Send First Chat", "Send First Chat");
    }
}
