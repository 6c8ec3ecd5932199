/*
 * Tracks the "Verify Password Screen" view: the base track takes the caller's source first, and
 * the name is then pushed to GATracker, GTM twice and Ninja.
 */
package pl.velvolin.tracker.mixpanel.screens;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;

public class VerifyPasswordScreen extends BaseMixPanelScreen {

    public VerifyPasswordScreen(String source){
        super("Verify Password Screen", source);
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
