/*
 * Tracks the "User Profile Screen" view: the base track applies the caller's source, then
 * GATracker, GTM (screen view and event) and Ninja receive the name.
 */
package pl.velvolin.tracker.mixpanel.screens;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;

public class UserProfileScreen extends BaseMixPanelScreen {

    public UserProfileScreen(String source) {
        super("User Profile Screen", source);
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackView(eventName);
        GTM.pushScreenView(eventName);
        GTM.pushEvent(eventName);
        Ninja.trackView(eventName);
    }
}
