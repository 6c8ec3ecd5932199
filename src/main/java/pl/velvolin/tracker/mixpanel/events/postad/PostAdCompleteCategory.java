/*
 * Marks the end of category selection. Track first sends the base event named "CategorySelect",
 * which carries the category param if setCategory was called. It then sends one GATracker "Sell
 * Form Fields" event, whose label is success or failed according to the flag given to the
 * constructor.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdCompleteCategory extends BaseMixPanelEvent {
    private static final String eventName = "CategorySelect";
    boolean mSuccess;

    public PostAdCompleteCategory(boolean success) {
        super(eventName);
        this.mSuccess = success;
    }

    public PostAdCompleteCategory setCategory(String category){
        params.setCategory(category);
        return this;
    }

    @Override
    public void track() {
        super.track();
        if (mSuccess)
            GATracker.trackEvent("Sell Form Fields", "End Category - Success");
        else
            GATracker.trackEvent("Sell Form Fields", "End Category - Failed");
    }
}
