/*
 * Collects tracking data for confirming an offer, with a fixed tracking type set in the
 * constructor and chained setters that forward values to the inherited paramBuilder. Only setAdId
 * also passes its value straight to Ninja, as soon as it is called.
 */
package pl.velvolin.tracker.trackers.pages;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class MakeAnOfferChatPage extends TrackablePageWithAction {

	public MakeAnOfferChatPage() {
		super("tap_offer_ok", "CLICK_MAKE_OFFER_OK_BUTTON");
		// Fixed tracking type code; this class offers no setter to change it.
		paramBuilder.setTrackingType("84");
	}

	public MakeAnOfferChatPage setAdId(String adId) {
		paramBuilder.setAdId(adId);
		Ninja.addParam("adId", adId);
		return this;
	}
	
	public MakeAnOfferChatPage setVisitorId(String visitorId) {
		paramBuilder.setVisitorId(visitorId);
		return this;
	}

	public MakeAnOfferChatPage setTrackingId (String trackingId) {
		paramBuilder.setTrackingId(trackingId);
		return this;
	}
	
	public MakeAnOfferChatPage setAdCategory(String category) {
		paramBuilder.setCategory(category);
		return this;
	}

	public MakeAnOfferChatPage setAdCondition(String adCondition) {
		paramBuilder.setAdCondition(adCondition);
		return this;
	}

	public MakeAnOfferChatPage setAdGeoCoordinates(String adGeoCoordinates) {
		paramBuilder.setCoordinates(adGeoCoordinates);
		return this;
	}

	public MakeAnOfferChatPage setGeoLocName(String geoLocName) {
		paramBuilder.setGeoLocName(geoLocName);
		return this;
	}
	

}
