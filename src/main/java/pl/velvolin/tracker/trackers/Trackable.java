package pl.velvolin.tracker.trackers;

import android.content.Context;

/**
 * Something that can be sent to the trackers: a page view or an event.
 */
public interface Trackable {

    void track(Context context);
}
