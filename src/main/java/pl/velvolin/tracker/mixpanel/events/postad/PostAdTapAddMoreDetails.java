/*
 * Tap event with the fixed name "Post Ad - Tap_Add_More_Details", carrying no parameters of its
 * own.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdTapAddMoreDetails extends BaseMixPanelEvent {
    public PostAdTapAddMoreDetails() {
        super("Post Ad - Tap_Add_More_Details");
    }
}
