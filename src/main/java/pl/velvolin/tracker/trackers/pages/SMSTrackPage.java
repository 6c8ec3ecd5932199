/*
 * Collects SMS tracking data through chained setters on the inherited paramBuilder, with setAdId
 * also sending the id to Ninja. Both constructors set the same fixed tracking type and differ only
 * in the action label, which the no-argument form fixes as "SMS".
 */
package pl.velvolin.tracker.trackers.pages;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class SMSTrackPage extends TrackablePageWithAction {

	public SMSTrackPage(String action) {
		// The action label chosen by the caller goes to the parent; the tracking type matches the
		// no-argument constructor.
		super("sms", action);
		paramBuilder.setTrackingType("71");
	}
	
	public SMSTrackPage() {
		// Default action label for callers with no specific action.
		super("sms", "SMS");
		paramBuilder.setTrackingType("71");
	}

	public SMSTrackPage setAdId(String adId) {
		paramBuilder.setAdId(adId);
		Ninja.addParam("adId", adId);
		return this;
	}

	public SMSTrackPage setAdCategory(String category) {
		paramBuilder.setCategory(category);
		return this;
	}

	public SMSTrackPage setAdCondition(String adCondition) {
		paramBuilder.setAdCondition(adCondition);
		return this;
	}

	public SMSTrackPage setAdGeoCoordinates(String adGeoCoordinates) {
		paramBuilder.setCoordinates(adGeoCoordinates);
		return this;
	}

	public SMSTrackPage setGeoLocName(String geoLocName) {
		paramBuilder.setGeoLocName(geoLocName);
		return this;
	}

	public SMSTrackPage setVisitorId(String visitorId) {
		paramBuilder.setVisitorId(visitorId);
		return this;
	}

	public SMSTrackPage setTrackingId(String trackingId) {
		paramBuilder.setTrackingId(trackingId);
		return this;
	}

	private SMSTrackPage setTrackingType(String trackingType) {
		paramBuilder.setTrackingType(trackingType);
		return this;
	}
	
	public SMSTrackPage setDistance(String distance) {
		paramBuilder.setDistance(distance);
		return this;
	}
	public SMSTrackPage setChatFilter(String chatFilter) {
		paramBuilder.setChatFilter(chatFilter);
		return this;
	}
	
}
