/*
 * Drop-off event with the fixed name "Post Ad - Sell_Form_Drop_Off" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdDropOffSellForm extends BaseMixPanelEvent {
    public PostAdDropOffSellForm() {
        super("Post Ad - Sell_Form_Drop_Off");
    }
}
