/*
 * Settings event with the fixed name "Post Ad - Settings_No_PCN" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdSettingsNoPCN extends BaseMixPanelEvent {
    public PostAdSettingsNoPCN() {
        super("Post Ad - Settings_No_PCN");
    }
}
