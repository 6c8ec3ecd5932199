/*
 * Tracks the "Carousel ScreenView" view with an empty source, so no tap source is set; a page
 * number can be stored first.
 */
package pl.velvolin.tracker.mixpanel.screens;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;

public class CarouselScreen extends BaseMixPanelScreen {

    public CarouselScreen() {
        super("Carousel ScreenView", "");
    }

    /**
     * Returns this, so a call reads as one chain, e.g. new
     * CarouselScreen().setPageNumber(3).track().
     */
    public CarouselScreen setPageNumber(Integer photo) {
        params.setPageNumber(photo);
        return this;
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
