/*
 * Tracks the "Home Screen" view; the empty source means no tap source, and the name then goes to
 * GATracker, GTM twice and Ninja.
 */
package pl.velvolin.tracker.mixpanel.screens;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;

public class HomeScreen extends BaseMixPanelScreen {

    public HomeScreen() {
        super("Home Screen", "");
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
