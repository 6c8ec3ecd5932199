/*
 * Photo-start event with the fixed name "Post Ad - Start_Photo_Camera" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdStartPhotoCamera extends BaseMixPanelEvent {
    public PostAdStartPhotoCamera() {
        super("Post Ad - Start_Photo_Camera");
    }
}
