/*
 * Event with the fixed name "Post Ad - No Display Price Suggestion", carrying no parameters of its
 * own.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdNoDisplayPriceSuggestion extends BaseMixPanelEvent {
    public PostAdNoDisplayPriceSuggestion() {
        super("Post Ad - No Display Price Suggestion");
    }
}
