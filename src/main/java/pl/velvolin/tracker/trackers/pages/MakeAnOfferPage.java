/*
 * Tracks a tap on the make-offer button. Setters fill the inherited paramBuilder, and the ad id is
 * also kept locally and sent to Ninja. track runs the parent's tracking first, then logs an
 * FBTracker event whose bundle carries an order id built from that ad id.
 */
package pl.velvolin.tracker.trackers.pages;

import android.content.Context;
import android.os.Bundle;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.FBTracker;
import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class MakeAnOfferPage extends TrackablePageWithAction {

	/**
	 * Kept for track, which needs the id after paramBuilder has taken it.
	 */
	private String adId;

	public MakeAnOfferPage() {
		super("tap_offer", "CLICK_MAKE_OFFER_BUTTON");
		paramBuilder.setTrackingType("83");
	}

	public MakeAnOfferPage setAdId(String adId) {
		paramBuilder.setAdId(adId);
		this.adId = adId;
		Ninja.addParam("adId", adId);
		return this;
	}
	
	public MakeAnOfferPage setVisitorId(String visitorId) {
		paramBuilder.setVisitorId(visitorId);
		return this;
	}

	public MakeAnOfferPage setTrackingId (String trackingId) {
		paramBuilder.setTrackingId(trackingId);
		return this;
	}
	
	private MakeAnOfferPage setTrackingType (String trackingType) {
		paramBuilder.setTrackingType(trackingType);
		return this;
	}
	
	public MakeAnOfferPage setAdCategory(String category) {
		paramBuilder.setCategory(category);
		return this;
	}

	public MakeAnOfferPage setAdCondition(String adCondition) {
		paramBuilder.setAdCondition(adCondition);
		return this;
	}

	public MakeAnOfferPage setAdGeoCoordinates(String adGeoCoordinates) {
		paramBuilder.setCoordinates(adGeoCoordinates);
		return this;
	}

	public MakeAnOfferPage setGeoLocName(String geoLocName) {
		paramBuilder.setGeoLocName(geoLocName);
		return this;
	}

	@Override
	public void track(Context context) {
		super.track(context);
		Bundle bundle = new Bundle();
		// The order id is "r-" plus the id set by setAdId, so calling track without it yields
		// "r-null".
		bundle.putString("fb_order_id", "r-" + adId);
		FBTracker.log(context,"fb_mobile_tutorial_completion",bundle);

	}

}
