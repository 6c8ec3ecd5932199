/*
 * Reports a successful registration. Inherited tracking for "register" runs first, then Facebook
 * fb_mobile_complete_registration is logged.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.FBTracker;
import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class RegistrationSuccessEvent extends TrackablePageWithAction {

    public RegistrationSuccessEvent() {
        super("register", "registration_success");
    }

    @Override
    public void track(Context context) {
        super.track(context);
        FBTracker.log(context, "fb_mobile_complete_registration");
    }
}
