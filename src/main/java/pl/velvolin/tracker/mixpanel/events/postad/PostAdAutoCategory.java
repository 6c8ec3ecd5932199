/*
 * Auto-category event with the fixed name "Post Ad - Auto_Category" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdAutoCategory extends BaseMixPanelEvent {
    public PostAdAutoCategory() {
        super("Post Ad - Auto_Category");
    }
}
