/*
 * Permission event with the fixed name "Post Ad - Allow_Camera", carrying no parameters of its
 * own.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdPermissionAllowCamera extends BaseMixPanelEvent {
    public PostAdPermissionAllowCamera() {
        super("Post Ad - Allow_Camera");
    }
}
