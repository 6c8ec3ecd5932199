/*
 * Tracks the "Forgot Password Screen" view: the caller's source is applied by the base track
 * first, and then the same name goes to GATracker, GTM twice and Ninja.
 */
package pl.velvolin.tracker.mixpanel.screens;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;

public class ForgotPasswordScreen extends BaseMixPanelScreen {

    public ForgotPasswordScreen(String source) {
        super("Forgot Password Screen", source );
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
