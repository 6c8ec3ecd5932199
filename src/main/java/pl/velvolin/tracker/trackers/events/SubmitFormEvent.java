/*
 * On sell-form submit, sends only a UAirshipTracker event ending in "(logged in)" or "(guest)",
 * according to UserNameManager's login state at that moment.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.tracker.UAirshipTracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class SubmitFormEvent extends TrackableEvent {

    public SubmitFormEvent() {
        super("Submit_Form", null);
    }

    @Override
    public void track(Context context) {
        boolean isLoggedIn = UserNameManager.isLoggedIn();
        UAirshipTracker.track("sell form - submit button " + (isLoggedIn ? "(logged in)" : "(guest)"));
    }
}
