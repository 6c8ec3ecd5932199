/*
 * Event named "Post Ad - Within Price Range"; it adds no parameters or tracking behavior beyond
 * the base class.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdWithinPriceRange extends BaseMixPanelEvent {
    public PostAdWithinPriceRange() {
        super("Post Ad - Within Price Range");
    }
}
