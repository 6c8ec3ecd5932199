/*
 * Price-start event with the fixed name "Post Ad - Start_Price" and no parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdStartPrice extends BaseMixPanelEvent {
    public PostAdStartPrice() {
        super("Post Ad - Start_Price");
    }
}
