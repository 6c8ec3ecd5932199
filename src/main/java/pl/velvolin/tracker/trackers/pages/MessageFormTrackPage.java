/*
 * Collects tracking data for a message form; the caller chooses the action label, while the
 * tracking type is fixed. Setters fill the inherited paramBuilder, and setAdId also sends the id
 * to Ninja at once. track sends to GATracker, then hands the built parameters to Ninja before
 * recording the view.
 */
package pl.velvolin.tracker.trackers.pages;

import android.content.Context;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class MessageFormTrackPage extends TrackablePageWithAction {

	String actionType;

	public MessageFormTrackPage(String action) {
		super("messageform", action);
		// The tracking type is fixed here; the only setter for it is private.
		paramBuilder.setTrackingType("messageform");
	}
	
	public MessageFormTrackPage setAdId(String adId) {
		Ninja.addParam("adId", adId);
		paramBuilder.setAdId(adId);
		return this;
	}
	
	public MessageFormTrackPage setVisitorId(String visitorId) {
		paramBuilder.setVisitorId(visitorId);
		return this;
	}

	public MessageFormTrackPage setTrackingId(String trackingId) {
		paramBuilder.setTrackingId(trackingId);
		return this;
	}
	
	private MessageFormTrackPage setTrackingType(String trackingType) {
		paramBuilder.setTrackingType(trackingType);
		return this;
	}
	
	public MessageFormTrackPage setAdCategory(String category) {
		paramBuilder.setCategory(category);
		return this;
	}

	public MessageFormTrackPage setAdCondition(String adCondition) {
		paramBuilder.setAdCondition(adCondition);
		return this;
	}

	public MessageFormTrackPage setAdGeoCoordinates(String adGeoCoordinates) {
		paramBuilder.setCoordinates(adGeoCoordinates);
		return this;
	}

	public MessageFormTrackPage setGeoLocName(String geoLocName) {
		paramBuilder.setGeoLocName(geoLocName);
		return this;
	}
	
	@Override
	public void track(Context context) {
		GATracker.trackView(context, this.pageName);
		Ninja.addParam("e", paramBuilder.build());
		Ninja.trackView(this.pageName);
	}

}
