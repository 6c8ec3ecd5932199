/*
 * Event with the fixed name "Post Ad - Display Price Suggestion", carrying no parameters of its
 * own.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdDisplayPriceSuggestion extends BaseMixPanelEvent {
    public PostAdDisplayPriceSuggestion() {
        super("Post Ad - Display Price Suggestion");
    }
}
