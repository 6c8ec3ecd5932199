/*
 * Tracks a sell-button tap after the inherited tracking. GATracker receives the caller's label,
 * and UAirshipTracker receives text such as "tap sell button home (guest)", built from the label
 * and login state. AppsFlyerTracker receives "Start Sell".
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.tracker.AppsFlyerTracker;
import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.UAirshipTracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class TapSellButtonEvent extends TrackableEvent {

    public TapSellButtonEvent(String additionalValue) {
        super("Tap Sell Button", additionalValue);
    }

    @Override
    public void track(Context context) {
        super.track(context);
        GATracker.trackEvent(eventName, additionalValue);
        boolean isLoggedIn = UserNameManager.isLoggedIn();
        UAirshipTracker.track("tap sell button " + additionalValue + " " + (isLoggedIn ? "(logged in)" : "(guest)"));
        AppsFlyerTracker.sendEvent(context, "Start Sell");
    }
}
