/*
 * Marks the start of ad posting, labelled by tap source; the TAP_ constants are prepared labels
 * that callers can pass to setTapSource.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class StartPostEvent extends BaseMixPanelEvent {
    public static final String TAP_SIDE_BAR = "Side Bar";
    public static final String TAP_MAIN_PAGE_BANNER = "Main Page Banner";
    public static final String TAP_INTEREST_FEED_BUTTON = "Interest Feed Button";
    public static final String TAP_MAIN_PAGE_FLOATING_BUTTON = "Main Page Floating Button";
    public static final String TAP_CHAT_BUTTON = "Chat";
    public static final String TAP_AD_LISTING_FLOATING_BUTTON = "Ad Listing Floating Button";

    private static final String eventName = "Start_post";
    protected String referrer;

    public StartPostEvent() {
        super(eventName);
    }

    public StartPostEvent setTapSource(String source) {
        params.setTapSource(source);
        // Keeps a copy of the source outside params because track needs it as the GATracker label.
        this.referrer = source;

        return this;
    }

    @Override
    public void track() {
        super.track();
        // If setTapSource was never called, referrer is still null and that null is what GATracker
        // receives.
        GATracker.trackEvent(eventName, referrer);
    }
}
