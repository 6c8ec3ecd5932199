/*
 * Photo-start event with the fixed name "Post Ad - Start_Photo_Gallery" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdStartPhotoGallery extends BaseMixPanelEvent {
    public PostAdStartPhotoGallery() {
        super("Post Ad - Start_Photo_Gallery");
    }
}
