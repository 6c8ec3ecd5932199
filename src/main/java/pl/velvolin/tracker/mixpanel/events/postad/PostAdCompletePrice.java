/*
 * Price-complete event with the fixed name "Post Ad - Complete_Price" and no parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdCompletePrice extends BaseMixPanelEvent {
    public PostAdCompletePrice() {
        super("Post Ad - Complete_Price");
    }
}
