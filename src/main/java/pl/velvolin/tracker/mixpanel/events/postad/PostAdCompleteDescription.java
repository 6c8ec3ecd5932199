/*
 * Marks the end of the description step. The setters fill up to three category levels into the
 * inherited params and return this, so they chain before track. Track sends the base event, then a
 * GATracker "Sell Form Fields" label of success or failed, chosen by the constructor flag.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdCompleteDescription extends BaseMixPanelEvent {
    private static final String eventName = "Complete_description";
    boolean mSuccess;

    public PostAdCompleteDescription(boolean success) {
        super(eventName);
        this.mSuccess = success;
    }

    public PostAdCompleteDescription setCategoryHierarchy(int level, String category) {
        // Maps a zero-based level to a setter: 0 fills level one, 1 fills level two and 2 fills
        // level three. Any other level, such as 3 or -1, matches no case, leaves params unchanged
        // and still returns this.
        switch (level) {
            case 0:
                setCategory1(category);
                break;
            case 1:
                setSubCategory2(category);
                break;
            case 2:
                setSubSubCategory3(category);
                break;
        }
        return this;
    }


    public PostAdCompleteDescription setCategory1(String category) {
        params.setCategoryL1(category);
        return this;
    }

    public PostAdCompleteDescription setSubCategory2(String category) {
        params.setCategoryL2(category);
        return this;
    }

    public PostAdCompleteDescription setSubSubCategory3(String category) {
        params.setCategoryL3(category);
        return this;
    }

    @Override
    public void track() {
        super.track();
        if (mSuccess)
            GATracker.trackEvent("Sell Form Fields", "End Description - Success");
        else
            GATracker.trackEvent("Sell Form Fields", "End Description - Failed");
    }
}
