/*
 * Tracks the drawer as a "Left Drawer Menu" screen with an empty source, so after the base track
 * only the name reaches GATracker, GTM and Ninja.
 */
package pl.velvolin.tracker.mixpanel.screens;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;

public class LeftDrawerMenu extends BaseMixPanelScreen {

    public LeftDrawerMenu() {
        super("Left Drawer Menu", "");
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
