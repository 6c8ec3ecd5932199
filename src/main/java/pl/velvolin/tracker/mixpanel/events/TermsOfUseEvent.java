/*
 * Records a terms-of-use tap; the view source and the tap source both feed referrer, which becomes
 * the GATracker label.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class TermsOfUseEvent extends BaseMixPanelEvent {
    private static final String eventName = "Tap Terms of Use";

    protected String referrer;

    public TermsOfUseEvent() {
        super(eventName);
    }

    public TermsOfUseEvent setViewSource(String source) {
        params.setViewSource(source);
        this.referrer = source;

        return this;
    }

    public TermsOfUseEvent setTapSource(String source) {
        params.setTapSource(source);
        // Overwrites any view source in referrer: setViewSource("A").setTapSource("B") leaves
        // params holding both, but GATracker receives "B".
        this.referrer = source;

        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName, referrer);
    }
}
