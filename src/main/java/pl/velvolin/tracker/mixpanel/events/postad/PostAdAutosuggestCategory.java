/*
 * Event named "Post Ad - Autosuggest Category". Its track override only delegates to the base
 * event's tracking, adding nothing.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdAutosuggestCategory extends BaseMixPanelEvent {
    public PostAdAutosuggestCategory() {
        super("Post Ad - Autosuggest Category");
    }

    @Override
    public void track() {
        super.track();
    }
}
