/*
 * Collects tracking data for a phone action whose label the caller supplies, with a fixed tracking
 * type set in the constructor. Chained setters forward values to the inherited paramBuilder, and
 * setAdId also sends the id to Ninja as soon as it is called.
 */
package pl.velvolin.tracker.trackers.pages;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class PhoneTrackPage extends TrackablePageWithAction {

	public PhoneTrackPage(String action) {
		super("phone", action);
		// Fixed tracking type code; the only setter that could change it is private.
		paramBuilder.setTrackingType("70");
	}

	public PhoneTrackPage setAdId(String adId) {
		Ninja.addParam("adId", adId);
		paramBuilder.setAdId(adId);
		return this;
	}
	
	public PhoneTrackPage setVisitorId(String visitorId) {
		paramBuilder.setVisitorId(visitorId);
		return this;
	}

	public PhoneTrackPage setTrackingId(String trackingId) {
		paramBuilder.setTrackingId(trackingId);
		return this;
	}
	
	private PhoneTrackPage setTrackingType(String trackingType) {
		paramBuilder.setTrackingType(trackingType);
		return this;
	}
	
	public PhoneTrackPage setAdCategory(String category) {
		paramBuilder.setCategory(category);
		return this;
	}

	public PhoneTrackPage setAdCondition(String adCondition) {
		paramBuilder.setAdCondition(adCondition);
		return this;
	}

	public PhoneTrackPage setAdGeoCoordinates(String adGeoCoordinates) {
		paramBuilder.setCoordinates(adGeoCoordinates);
		return this;
	}

	public PhoneTrackPage setGeoLocName(String geoLocName) {
		paramBuilder.setGeoLocName(geoLocName);
		return this;
	}
	
	public PhoneTrackPage setDistance(String distance) {
		// Distance and chat filter are passed through unchanged as strings.
		paramBuilder.setDistance(distance);
		return this;
	}

	public PhoneTrackPage setChatFilter(String chatFilter) {
		paramBuilder.setChatFilter(chatFilter);
		return this;
	}
	
	

}
