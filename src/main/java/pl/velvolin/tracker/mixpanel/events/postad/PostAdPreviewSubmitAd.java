/*
 * Preview event with the fixed name "Post Ad - Preview_Submit_Ad" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdPreviewSubmitAd extends BaseMixPanelEvent {
    public PostAdPreviewSubmitAd() {
        super("Post Ad - Preview_Submit_Ad");
    }
}
