/*
 * Camera-load event with the fixed name "Post Ad - Camera_Load" and no parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdCameraLoad extends BaseMixPanelEvent {
    public PostAdCameraLoad() {
        super("Post Ad - Camera_Load");
    }
}
