/*
 * Event with the fixed name "Post Ad - Tap_View_Ad" and no parameters of its own.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdTapViewAd extends BaseMixPanelEvent {
    public PostAdTapViewAd() {
        super("Post Ad - Tap_View_Ad");
    }
}
