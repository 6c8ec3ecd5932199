/*
 * Tune event named login_successful, with no attributes beyond those track() adds.
 */
package pl.velvolin.tracker.tune.events;

import pl.velvolin.tracker.tune.BaseTuneEvent;

public class LoginSuccessfulTuneEvent extends BaseTuneEvent {

    public LoginSuccessfulTuneEvent() {
        super(BaseTuneEvent.EVENT_LOGIN_SUCCESSFUL);
    }
}
