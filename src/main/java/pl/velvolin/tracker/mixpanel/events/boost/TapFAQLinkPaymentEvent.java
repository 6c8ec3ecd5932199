/*
 * Names the event for tapping the FAQ link during payment selection, with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.boost;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapFAQLinkPaymentEvent extends BaseMixPanelEvent {

    public TapFAQLinkPaymentEvent() {
        super("Tap FAQ link Payment Selection");
    }
}
