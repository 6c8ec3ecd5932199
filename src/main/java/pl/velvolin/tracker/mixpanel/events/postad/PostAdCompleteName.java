/*
 * Marks the end of the name step. Track sends the base event, then a GATracker "Sell Form Fields"
 * label of success or failed according to the constructor flag.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdCompleteName extends BaseMixPanelEvent {
    boolean mSuccess;

    public PostAdCompleteName(boolean success) {
        super("Post Ad - Complete_Name");
        this.mSuccess = success;
    }

    @Override
    public void track() {
        super.track();
        if (mSuccess)
            GATracker.trackEvent("Sell Form Fields", "End Name - Success");
        else
            GATracker.trackEvent("Sell Form Fields", "End Name - Failed");
    }
}
