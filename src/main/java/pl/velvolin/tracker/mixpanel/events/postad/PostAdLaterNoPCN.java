/*
 * Event with the fixed name "Post Ad - Later_No_PCN" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdLaterNoPCN extends BaseMixPanelEvent {
    public PostAdLaterNoPCN() {
        super("Post Ad - Later_No_PCN");
    }
}
