/*
 * Tracks the "Allow Location Screen" view, running the base track with the caller's source before
 * sending the same name to GATracker, to GTM twice and to Ninja.
 */
package pl.velvolin.tracker.mixpanel.screens;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;

public class AllowLocationScreen extends BaseMixPanelScreen {

    public AllowLocationScreen(String source) {
        super("Allow Location Screen", source);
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
