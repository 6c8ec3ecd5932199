/*
 * Records a user-profile screen view, tagged with the event's referrer, whenever a
 * DisplayUserProfileEvent is delivered.
 */
package ph.norravia.dependency.userprofile;

import olx.modules.userprofile.presentation.views.events.DisplayUserProfileEvent;

import pl.velvolin.tracker.mixpanel.screens.UserProfileScreen;

public class UserProfileEventListener {
    public void onEventMainThread(DisplayUserProfileEvent event) {
        new UserProfileScreen(event.referrer).track();
    }
}
