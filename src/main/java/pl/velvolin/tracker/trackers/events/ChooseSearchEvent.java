/*
 * Logs only the Facebook fb_mobile_search event when a search is chosen; track does not send the
 * parent's name.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.FBTracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class ChooseSearchEvent extends TrackableEvent {

    public ChooseSearchEvent() {
        super("Choose_Search", null);
    }

    public void track(Context context) {
        FBTracker.log(context, "fb_mobile_search");
    }
}
