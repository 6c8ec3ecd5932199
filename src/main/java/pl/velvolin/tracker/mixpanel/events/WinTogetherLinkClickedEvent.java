/*
 * Records a tap on the Win Together section, with the tap source reused as the GATracker label.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class WinTogetherLinkClickedEvent extends BaseMixPanelEvent {

    private static final String eventName = "Tap on Win Together section";
    protected String referrer;

    public WinTogetherLinkClickedEvent() {
        super(eventName);
    }

    public WinTogetherLinkClickedEvent setTapSource(String source) {
        params.setTapSource(source);
        this.referrer = source;

        return this;
    }

    @Override
    public void track() {
        super.track();
        // A null referrer is passed through if setTapSource was not called.
        GATracker.trackEvent(eventName, referrer);
    }
}
