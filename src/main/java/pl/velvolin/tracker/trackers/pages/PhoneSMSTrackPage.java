/*
 * Tracks showing the contact dialog; its one setter puts the ad id in paramBuilder but, unlike
 * most pages, not in Ninja.
 */
package pl.velvolin.tracker.trackers.pages;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class PhoneSMSTrackPage extends TrackablePageWithAction {

	public PhoneSMSTrackPage() {
		super("contact dialog", "show_contact_dialog");
	}
	
	public PhoneSMSTrackPage setAdId(String adId) {
		paramBuilder.setAdId(adId);
		return this;
	}

}
