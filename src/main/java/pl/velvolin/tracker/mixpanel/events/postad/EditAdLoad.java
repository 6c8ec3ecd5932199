/*
 * Edit-ad load event with the fixed name "Edit Ad - Load" and no parameters of its own.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class EditAdLoad extends BaseMixPanelEvent {
    public EditAdLoad() {
        super("Edit Ad - Load");
    }
}
