/*
 * Records a favourite-ad tap with ad and category ids.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class TapFavoriteAd extends BaseMixPanelEvent {
    public TapFavoriteAd() {
        super("Tap - Favorite Ad");
    }

    public TapFavoriteAd setAdid(String id) {
        params.setAdId(id);

        return this;
    }

    public TapFavoriteAd setCategoryId(String categoryId) {
        params.setCategory(categoryId);

        return this;
    }

    @Override
    public void track() {
        super.track();
        // eventName resolves to a field inherited from BaseMixPanelEvent, since this class
        // declares none.
        GATracker.trackEvent(eventName);
    }
}
