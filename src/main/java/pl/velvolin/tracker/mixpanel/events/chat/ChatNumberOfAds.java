/*
 * Builds the event that reports how many ads a chat thread holds.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatNumberOfAds extends BaseMixPanelEvent {

    public ChatNumberOfAds() {
        super("Chat - Number of Ads in Thread");
    }

    public ChatNumberOfAds setCount(int value) {
        // The count is sent as decimal text, so 3 becomes "3".
        params.setCount("" + value);
        return this;
    }

}
