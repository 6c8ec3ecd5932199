/*
 * Adds no behaviour; tracking comes wholly from TrackableEvent with a null second argument.
 */
package pl.velvolin.tracker.trackers.events;

import pl.velvolin.tracker.trackers.TrackableEvent;

public class TapOrderDashboard extends TrackableEvent {

    public TapOrderDashboard() {
        super("Tap on Order Dashboard", null);
    }
}
