/*
 * Listing event for the show-more-ads tap. setReferrer writes the referrer into params as the tap
 * source and returns this for chaining.
 */
package pl.velvolin.tracker.mixpanel.events.listing;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class AdListingTapShowMoreAdsEvent extends BaseMixPanelEvent {
    public AdListingTapShowMoreAdsEvent() {
        super("Listing - Tap_Show_More_Ads");
    }

    public AdListingTapShowMoreAdsEvent setReferrer(String referrer) {
        params.setTapSource(referrer);

        return this;
    }
}
