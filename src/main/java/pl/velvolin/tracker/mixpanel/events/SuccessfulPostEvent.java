/*
 * Records a completed ad post. Chained setters fill params with listing details, and the tap
 * source also becomes the GATracker label.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class SuccessfulPostEvent extends BaseMixPanelEvent {

    private static final String eventName = "Successful_Post";
    protected String referrer;

    public SuccessfulPostEvent() {
        super(eventName);
    }

    public SuccessfulPostEvent setFirstListingDate(String firstListingDate) {
        params.setFirstListingDate(firstListingDate);

        return this;
    }

    public SuccessfulPostEvent setTapSource(String source) {
        params.setTapSource(source);
        // Mirrored into referrer so track can pass it to GATracker; calling this again overwrites
        // both copies.
        this.referrer = source;

        return this;
    }

    public SuccessfulPostEvent setItemId(String itemId) {
        params.setItemId(itemId);

        return this;
    }

    public SuccessfulPostEvent setCategoryL1(String categoryL1) {
        params.setCategoryL1(categoryL1);

        return this;
    }

    public SuccessfulPostEvent setCategoryL2(String categoryL2) {
        params.setCategoryL2(categoryL2);

        return this;
    }

    public SuccessfulPostEvent setCategoryL3(String categoryL3) {
        params.setCategoryL3(categoryL3);

        return this;
    }

    /**
     * Boxed Integer, so a caller may pass null for an unknown count.
     */
    public SuccessfulPostEvent setNoOfPicturesAdded(Integer noOfPicturesAdded) {
        params.setNoOfPicturesAdded(noOfPicturesAdded);

        return this;
    }

    @Override
    public void track() {
        super.track();
        // Without setTapSource, referrer stays null and GATracker is called with null as the
        // second argument.
        GATracker.trackEvent(eventName, referrer);
    }
}
