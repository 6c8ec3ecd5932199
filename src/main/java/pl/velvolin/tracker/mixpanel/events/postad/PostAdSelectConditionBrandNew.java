/*
 * Condition-choice event with the fixed name "Post Ad - Select_Brand_New", carrying no parameters
 * of its own.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdSelectConditionBrandNew extends BaseMixPanelEvent {
    public PostAdSelectConditionBrandNew() {
        super("Post Ad - Select_Brand_New");
    }
}
