/*
 * Auto-price event with the fixed name "Post Ad - Auto_Price" and no parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdAutoPrice extends BaseMixPanelEvent {
    public PostAdAutoPrice() {
        super("Post Ad - Auto_Price");
    }
}
