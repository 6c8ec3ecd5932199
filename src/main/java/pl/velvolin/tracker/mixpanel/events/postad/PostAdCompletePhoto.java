/*
 * Photo-complete event with the fixed name "Post Ad - Complete_Photo" and no parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdCompletePhoto extends BaseMixPanelEvent {
    public PostAdCompletePhoto() {
        super("Post Ad - Complete_Photo");
    }
}
