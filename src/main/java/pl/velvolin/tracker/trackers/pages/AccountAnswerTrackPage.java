package pl.velvolin.tracker.trackers.pages;

import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.trackers.TrackablePage;

/**
 * View of the answers list in my account.
 */
public class AccountAnswerTrackPage extends TrackablePage {

	public AccountAnswerTrackPage() {
		super(Trackers.VIEW_ACCOUNT_ANSWER);
	}

}
