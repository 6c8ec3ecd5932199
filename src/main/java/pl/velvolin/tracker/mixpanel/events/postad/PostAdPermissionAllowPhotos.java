/*
 * Permission event with the fixed name "Post Ad - Allow_Photos", carrying no parameters of its
 * own.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdPermissionAllowPhotos extends BaseMixPanelEvent {
    public PostAdPermissionAllowPhotos() {
        super("Post Ad - Allow_Photos");
    }
}
