/*
 * Preview event with the fixed name "Post Ad - Preview_Cancel" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdPreviewCancel extends BaseMixPanelEvent {
    public PostAdPreviewCancel() {
        super("Post Ad - Preview_Cancel");
    }
}
