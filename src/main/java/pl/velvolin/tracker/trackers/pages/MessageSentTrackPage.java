/*
 * Tracks a sent message through chained setters on the inherited paramBuilder. Unlike the chat and
 * phone pages, it leaves the tracking type for the caller to set publicly, and the ad id also goes
 * to Ninja.
 */
package pl.velvolin.tracker.trackers.pages;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class MessageSentTrackPage extends TrackablePageWithAction {

	public MessageSentTrackPage() {
		super("message sent", "message");
	}

	public MessageSentTrackPage setAdId(String adId) {
		paramBuilder.setAdId(adId);
		Ninja.addParam("adId", adId);
		return this;
	}

	public MessageSentTrackPage setVisitorId(String visitorId) {
		paramBuilder.setVisitorId(visitorId);
		return this;
	}

	public MessageSentTrackPage setTrackingId(String messageId) {
		paramBuilder.setTrackingId(messageId);
		return this;
	}

	public MessageSentTrackPage setTrackingType(String type) {
		paramBuilder.setTrackingType(type);
		return this;
	}

}
