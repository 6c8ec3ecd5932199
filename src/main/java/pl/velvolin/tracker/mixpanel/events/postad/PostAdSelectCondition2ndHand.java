/*
 * Condition-choice event with the fixed name "Post Ad - Select_2nd_Hand", carrying no parameters
 * of its own.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdSelectCondition2ndHand extends BaseMixPanelEvent {
    public PostAdSelectCondition2ndHand() {
        super("Post Ad - Select_2nd_Hand");
    }
}
