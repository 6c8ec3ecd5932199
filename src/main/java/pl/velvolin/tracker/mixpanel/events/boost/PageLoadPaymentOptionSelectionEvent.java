/*
 * Builds the payment selection page-load event. Callers chain setters that copy the payment
 * option, ad id and package name into the inherited params before tracking.
 */
package pl.velvolin.tracker.mixpanel.events.boost;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PageLoadPaymentOptionSelectionEvent extends BaseMixPanelEvent {

    public PageLoadPaymentOptionSelectionEvent() {
        super("Page load - Payment Selection");
    }

    public PageLoadPaymentOptionSelectionEvent setPaymentOption(String value) {
        params.setPaymentOption(value);
        return this;
    }

    public PageLoadPaymentOptionSelectionEvent setAdId(String value) {
        params.setAdId(value);
        return this;
    }

    public PageLoadPaymentOptionSelectionEvent setPackageName(String value) {
        params.setPackageName(value);
        return this;
    }

    /**
     * Payment option labels. setPaymentOption takes a String, so a constant is passed as its
     * getValue() text, such as "GPay".
     */
    public static enum PAYMENT_OPTION {
        GPAY("GPay"),
        OLXGOLDCREDITS("OLX Gold Credits");

        String value;

        PAYMENT_OPTION(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

    }

}
