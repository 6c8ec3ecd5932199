/*
 * Tracks the "Add Interests Screen" view: the base track applies the caller's source first, then
 * GATracker, GTM (screen view and event) and Ninja all receive that same name.
 */
package pl.velvolin.tracker.mixpanel.screens;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;

public class AddInterestsScreen extends BaseMixPanelScreen {

    public AddInterestsScreen(String source) {
        super("Add Interests Screen", source);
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
