/*
 * Records a tap on the contact-seller control. Chained setters fill params with listing, reply,
 * distance, source and payment details, and track reports to the base tracker and GATracker.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class TapContactSellerEvent extends BaseMixPanelEvent{

    private static final String eventName = "Tap Contact Seller";

    public TapContactSellerEvent() {
        super(eventName);
    }

    public TapContactSellerEvent setItemId(String itemId) {
        params.setItemId(itemId);

        return this;
    }

    public TapContactSellerEvent setCategoryL1(String category) {
        params.setCategoryL1(category);

        return this;
    }

    public TapContactSellerEvent setCategoryL2(String category) {
        params.setCategoryL2(category);

        return this;
    }

    public TapContactSellerEvent setCategoryL3(String category) {
        params.setCategoryL3(category);

        return this;
    }

    public TapContactSellerEvent setReplyType(String replyType) {
        params.setReplyType(replyType);

        return this;
    }

    public TapContactSellerEvent setPostDate(String date) {
        params.setPostDate(date);

        return this;
    }

    public TapContactSellerEvent setDistance(String distance) {
        params.setDistance(distance);

        return this;
    }

    public TapContactSellerEvent setAdSource(String source) {
        params.setAdSource(source);

        return this;
    }

    /**
     * Takes a plain String; PAYMENT_TYPE below holds two labels that a caller can pass as its
     * value field.
     */
    public TapContactSellerEvent setPaymentType(String type) {
        params.setPaymentType(type);

        return this;
    }

    @Override
    public void track() {
        super.track();
        // GATracker gets only the event name; none of the params set above are passed to it.
        GATracker.trackEvent(eventName);
    }

    public enum PAYMENT_TYPE {
        COD_ELIGIBLE("COD Eligible"),
        REGULAR("Regular");

        /**
         * Package-private and non-final, so code in this package can read the label as
         * COD_ELIGIBLE.value.
         */
        String value;

        PAYMENT_TYPE(String type) {
            value = type;
        }
    }
}
