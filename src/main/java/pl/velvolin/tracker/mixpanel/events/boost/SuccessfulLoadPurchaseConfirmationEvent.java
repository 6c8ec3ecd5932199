/*
 * Builds the purchase confirmation page-load event. Each setter writes one property into the
 * inherited params and returns this, so calls chain, e.g. new
 * SuccessfulLoadPurchaseConfirmationEvent().setAdId(id).setPackageName(name).
 */
package pl.velvolin.tracker.mixpanel.events.boost;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SuccessfulLoadPurchaseConfirmationEvent extends BaseMixPanelEvent {

    public SuccessfulLoadPurchaseConfirmationEvent() {
        super("Page Load Purchase Confirmation");
    }

    /**
     * Accepts any String; PAYMENT_OPTION in PageLoadPaymentOptionSelectionEvent supplies matching
     * labels.
     */
    public SuccessfulLoadPurchaseConfirmationEvent setPaymentOption(String value) {
        params.setPaymentOption(value);
        return this;
    }

    public SuccessfulLoadPurchaseConfirmationEvent setAdId(String value) {
        params.setAdId(value);
        return this;
    }

    public SuccessfulLoadPurchaseConfirmationEvent setPackageName(String value) {
        params.setPackageName(value);
        return this;
    }
}
