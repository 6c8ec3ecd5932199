/*
 * Drop-off event with the fixed name "Post Ad - Camera_Drop_Off" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdDropOffCamera extends BaseMixPanelEvent {
    public PostAdDropOffCamera() {
        super("Post Ad - Camera_Drop_Off");
    }
}
