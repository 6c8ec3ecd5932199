/*
 * Event "Tap Favorites" whose chained setters put a tap source and a seller rating into the
 * inherited params. track() runs base tracking first, then sends that eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapFavoritesEvent extends BaseMixPanelEvent{
    public TapFavoritesEvent() {
        super("Tap Favorites");
    }

    public TapFavoritesEvent setTapSource(String tapSource) {
        params.setTapSource(tapSource);
        return this;
    }

    public TapFavoritesEvent setSellerRating(String sellerRating) {
        params.setSellerRating(sellerRating);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
