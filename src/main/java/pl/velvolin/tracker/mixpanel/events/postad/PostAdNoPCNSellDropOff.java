/*
 * Drop-off event with the fixed name "Post Ad - No_PCN_Sell_Drop_Off" and no extra parameters.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdNoPCNSellDropOff extends BaseMixPanelEvent {
    public PostAdNoPCNSellDropOff() {
        super("Post Ad - No_PCN_Sell_Drop_Off");
    }
}
