/*
 * Declares the tracking event "Page load - Package Selection", which carries no properties of its
 * own.
 */
package pl.velvolin.tracker.mixpanel.events.boost;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PageLoadPackageSelectionEvent extends BaseMixPanelEvent {

    public PageLoadPackageSelectionEvent() {
        super("Page load - Package Selection");
    }

}
