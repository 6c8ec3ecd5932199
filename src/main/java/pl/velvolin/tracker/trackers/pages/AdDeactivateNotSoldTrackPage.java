/*
 * Tracks closing an ad as not sold: the constructor keeps the ad id, and the parent's extra-data
 * hook later receives it under "ad_id".
 */
package pl.velvolin.tracker.trackers.pages;

import java.util.HashMap;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

/**
 * Tracker for ad de-activate as not sold.
 *
 */

public class AdDeactivateNotSoldTrackPage extends TrackablePageWithAction {
	protected String mAdId;

    public AdDeactivateNotSoldTrackPage(String adId) {
        super("close_as_notsold", "removed");
        mAdId = adId;
    }

    @Override
    protected void appendAdditionalXtraData(final HashMap<String, String> data) {
        data.put("ad_id", mAdId);
    }

}
