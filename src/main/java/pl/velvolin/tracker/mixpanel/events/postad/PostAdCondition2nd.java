/*
 * Condition event with the fixed name "Post Ad - Condition_2nd" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdCondition2nd extends BaseMixPanelEvent {
    public PostAdCondition2nd() {
        super("Post Ad - Condition_2nd");
    }
}
