/*
 * Tracks closing an ad as sold; the id given to the constructor is held until the parent's
 * extra-data hook copies it into the map as "ad_id".
 */
package pl.velvolin.tracker.trackers.pages;

import java.util.HashMap;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

/**
 * Tracker for ad de activate as sold
 *
 */

public class AdDeactivateSoldTrackPage extends TrackablePageWithAction {
	protected String mAdId;

    public AdDeactivateSoldTrackPage(String adId) {
        super("close_as_sold", "removed");
        mAdId = adId;
    }

    @Override
    protected void appendAdditionalXtraData(final HashMap<String, String> data) {
        data.put("ad_id", mAdId);
    }

}
