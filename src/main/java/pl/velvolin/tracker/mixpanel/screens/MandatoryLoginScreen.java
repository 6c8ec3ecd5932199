/*
 * Tracks the "Mandatory Login Screen" view: the base track applies the caller's source, then the
 * name is sent to GATracker, to GTM as screen view and event, and to Ninja.
 */
package pl.velvolin.tracker.mixpanel.screens;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;

public class MandatoryLoginScreen extends BaseMixPanelScreen {

    public MandatoryLoginScreen(String source) {
        super("Mandatory Login Screen", source);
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
