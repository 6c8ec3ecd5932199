/*
 * Builds the select-package tap event, which carries a package name.
 */
package pl.velvolin.tracker.mixpanel.events.boost;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapSelectPackageEvent extends BaseMixPanelEvent {

    public TapSelectPackageEvent() {
        // The name is sent exactly as written, trailing space included.
        super("Tap Select Package ");
    }

    public TapSelectPackageEvent setPackageName(String value) {
        params.setPackageName(value);
        return this;
    }
}
