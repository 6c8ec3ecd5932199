/*
 * Tap event with the fixed name "Post Ad - Tap_Preview_Ad" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdTapPreviewAd extends BaseMixPanelEvent {
    public PostAdTapPreviewAd() {
        super("Post Ad - Tap_Preview_Ad");
    }
}
