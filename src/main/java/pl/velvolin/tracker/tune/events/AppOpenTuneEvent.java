/*
 * Tune event named app_open, with no attributes beyond those track() adds.
 */
package pl.velvolin.tracker.tune.events;

import pl.velvolin.tracker.tune.BaseTuneEvent;

public class AppOpenTuneEvent extends BaseTuneEvent {

    public AppOpenTuneEvent() {
        super(BaseTuneEvent.EVENT_APP_OPEN);
    }
}
