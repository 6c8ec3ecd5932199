/*
 * Tracks the "Confirm Registration Screen" view: the base track takes the caller's source, after
 * which the name is pushed to GATracker, to GTM as screen view and event, and to Ninja.
 */
package pl.velvolin.tracker.mixpanel.screens;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;

public class ConfirmRegistrationScreen extends BaseMixPanelScreen {

    public ConfirmRegistrationScreen(String source) {
        super("Confirm Registration Screen", source);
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
