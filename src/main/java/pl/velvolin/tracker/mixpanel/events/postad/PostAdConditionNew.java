/*
 * Condition event with the fixed name "Post Ad - Condition_new" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdConditionNew extends BaseMixPanelEvent {
    public PostAdConditionNew() {
        super("Post Ad - Condition_new");
    }
}
