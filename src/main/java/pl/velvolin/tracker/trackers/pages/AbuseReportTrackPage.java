/*
 * Tracks an abuse report with two fixed labels and no extra parameters.
 */
package pl.velvolin.tracker.trackers.pages;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class AbuseReportTrackPage extends TrackablePageWithAction {

	public AbuseReportTrackPage() {
		super("abuse report", "abuse_report");
	}

}
