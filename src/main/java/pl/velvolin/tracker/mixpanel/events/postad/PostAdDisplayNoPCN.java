/*
 * Display event with the fixed name "Post Ad - Display_No_PCN" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdDisplayNoPCN extends BaseMixPanelEvent {
    public PostAdDisplayNoPCN() {
        super("Post Ad - Display_No_PCN");
    }
}
