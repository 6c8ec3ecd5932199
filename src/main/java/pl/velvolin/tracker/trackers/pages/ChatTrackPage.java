/*
 * Collects chat tracking data through chained setters that forward values to the inherited
 * paramBuilder, with a fixed tracking type set in the constructor. Only setAdId also passes its
 * value straight to Ninja.
 */
package pl.velvolin.tracker.trackers.pages;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class ChatTrackPage extends TrackablePageWithAction {

	public ChatTrackPage() {
		super("chat", "CHAT");
		// Fixed tracking type code for this page; this class has no setter to change it.
		paramBuilder.setTrackingType("73");
	}

	public ChatTrackPage setAdId(String adid) {
		paramBuilder.setAdId(adid);
		Ninja.addParam("adId", adid);
		return this;
	}
	
	public ChatTrackPage setVisitorId(String visitorId) {
		paramBuilder.setVisitorId(visitorId);
		return this;
	}

	public ChatTrackPage setTrackingId(String trackingId) {
		paramBuilder.setTrackingId(trackingId);
		return this;
	}
	
	public ChatTrackPage setAdCategory(String category) {
		// Sets only the category parameter, not the ad category one that AdViewTrackPage also
		// fills.
		paramBuilder.setCategory(category);
		return this;
	}

	public ChatTrackPage setAdCondition(String adCondition) {
		paramBuilder.setAdCondition(adCondition);
		return this;
	}

	public ChatTrackPage setAdGeoCoordinates(String adGeoCoordinates) {
		paramBuilder.setCoordinates(adGeoCoordinates);
		return this;
	}

	public ChatTrackPage setGeoLocName(String geoLocName) {
		paramBuilder.setGeoLocName(geoLocName);
		return this;
	}
	
	public ChatTrackPage setDistance(String distance) {
		paramBuilder.setDistance(distance);
		return this;
	}

	public ChatTrackPage setChatFilter(String chatFilter) {
		paramBuilder.setChatFilter(chatFilter);
		return this;
	}

}
