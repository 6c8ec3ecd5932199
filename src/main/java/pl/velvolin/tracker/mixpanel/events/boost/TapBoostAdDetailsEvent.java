/*
 * Builds the boost tap event from ad details, which can carry a category.
 */
package pl.velvolin.tracker.mixpanel.events.boost;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapBoostAdDetailsEvent extends BaseMixPanelEvent {

    public TapBoostAdDetailsEvent() {
        super("Tap Boost Ad Details");
    }

    public TapBoostAdDetailsEvent setCategoryId(String value) {
        // Writes through setCategory, not through setAdCategory as TapBoostManageAdsEvent does.
        params.setCategory(value);
        return this;
    }
}
