/*
 * Names the event for tapping manage ad after a successful payment, with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.boost;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapManageAdsPaymentSuccessEvent extends BaseMixPanelEvent {

    public TapManageAdsPaymentSuccessEvent() {
        super("Tap Manage Ad - Payment Success");
    }
}
