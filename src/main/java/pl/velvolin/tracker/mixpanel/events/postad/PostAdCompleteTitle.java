/*
 * Marks the end of the title step. Track sends the base event, then a GATracker success or failed
 * label chosen by the constructor flag, which is protected so that subclasses can read it.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdCompleteTitle extends BaseMixPanelEvent {

    protected boolean mSuccess;

    public PostAdCompleteTitle(boolean success) {
        super("Post Ad - Complete_Title");
        this.mSuccess = success;
    }

    @Override
    public void track() {
        super.track();
        if (mSuccess)
            GATracker.trackEvent("Sell Form Fields", "End Title - Success");
        else
            GATracker.trackEvent("Sell Form Fields", "End Title - Failed");
    }
}
