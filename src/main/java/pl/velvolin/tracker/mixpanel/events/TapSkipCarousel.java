/*
 * Records skipping the carousel, with a page number, and tracks it through the base class and then
 * GATracker.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class TapSkipCarousel extends BaseMixPanelEvent {

    private static final String eventName = "Tap Skip Carousel";

    public TapSkipCarousel() {
        super(eventName);
    }

    /**
     * Boxed Integer, so null is accepted as an argument.
     */
    public TapSkipCarousel setPageNumber(Integer pageNumber) {
        params.setPageNumber(pageNumber);

        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
