/*
 * Tap event with the fixed name "Post Ad - Tap_Terms_Condition" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdTapTermsCondition extends BaseMixPanelEvent {
    public PostAdTapTermsCondition() {
        super("Post Ad - Tap_Terms_Condition");
    }
}
