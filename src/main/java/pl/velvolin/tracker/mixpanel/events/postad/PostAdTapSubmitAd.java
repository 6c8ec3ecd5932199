/*
 * Tap event with the fixed name "Post Ad - Tap_Submit_Ad" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdTapSubmitAd extends BaseMixPanelEvent {
    public PostAdTapSubmitAd() {
        super("Post Ad - Tap_Submit_Ad");
    }
}
