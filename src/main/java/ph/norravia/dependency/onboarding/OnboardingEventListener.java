/*
 * Turns onboarding presentation events into tracker events. Each onEventMainThread overload takes
 * one event type, builds the matching tracker event or screen object and calls track() on it at
 * once. The overloads share no state and can run in any order. Only two kinds of data are carried
 * over: the referrer for the two screen-display events, and the category's localized name for
 * interest select and unselect taps.
 */
package ph.norravia.dependency.onboarding;

import ph.norravia.modules.onboarding.presentation.events.OnDisplayAllowLocationScreen;
import ph.norravia.modules.onboarding.presentation.events.OnDisplayInterestScreen;
import ph.norravia.modules.onboarding.presentation.events.OnDropOffLocationPermission;
import ph.norravia.modules.onboarding.presentation.events.OnDropOffSelectInterest;
import ph.norravia.modules.onboarding.presentation.events.OnTapAllowLocationPermission;
import ph.norravia.modules.onboarding.presentation.events.OnTapSaveInterests;
import ph.norravia.modules.onboarding.presentation.events.OnTapSelectInterest;
import ph.norravia.modules.onboarding.presentation.events.OnTapSkipInterests;
import ph.norravia.modules.onboarding.presentation.events.OnTapSkipLocationPermission;
import ph.norravia.modules.onboarding.presentation.events.OnTapUnselectInterest;

import pl.velvolin.tracker.mixpanel.events.onboarding.OnDropOffLocationEvent;
import pl.velvolin.tracker.mixpanel.events.onboarding.OnDropOffSelectInterestEvent;
import pl.velvolin.tracker.mixpanel.events.onboarding.OnTapAllowLocationEvent;
import pl.velvolin.tracker.mixpanel.events.onboarding.OnTapSaveInterestsEvent;
import pl.velvolin.tracker.mixpanel.events.onboarding.OnTapSelectInterestEvent;
import pl.velvolin.tracker.mixpanel.events.onboarding.OnTapSkipInterestsEvent;
import pl.velvolin.tracker.mixpanel.events.onboarding.OnTapSkipLocationEvent;
import pl.velvolin.tracker.mixpanel.events.onboarding.OnTapUnselectInterestEvent;
import pl.velvolin.tracker.mixpanel.screens.AddInterestsScreen;
import pl.velvolin.tracker.mixpanel.screens.AllowLocationScreen;

/**
 * Holds no fields, so one instance can serve every event, and each handler's work depends only on
 * its argument.
 */
public class OnboardingEventListener {

    /**
     * Event-only handlers like this one pass no data from the incoming event; its arrival alone is
     * recorded.
     */
    public void onEventMainThread(OnTapSaveInterests event) {
        new OnTapSaveInterestsEvent().track();
    }

    public void onEventMainThread(OnTapSkipInterests event) {
        new OnTapSkipInterestsEvent().track();
    }

    public void onEventMainThread(OnDropOffSelectInterest event) {
        new OnDropOffSelectInterestEvent().track();
    }

    public void onEventMainThread(OnDropOffLocationPermission event) {
        new OnDropOffLocationEvent().track();
    }

    public void onEventMainThread(OnTapAllowLocationPermission event) {
        new OnTapAllowLocationEvent().track();
    }

    public void onEventMainThread(OnTapSkipLocationPermission event) {
        new OnTapSkipLocationEvent().track();
    }

    public void onEventMainThread(OnDisplayInterestScreen event) {
        // The referrer is passed through as it is, with no null check here, so whatever the
        // presentation event carries reaches the screen object.
        new AddInterestsScreen(event.referrer).track();
    }

    public void onEventMainThread(OnDisplayAllowLocationScreen event) {
        new AllowLocationScreen(event.referrer).track();
    }

    public void onEventMainThread(OnTapSelectInterest event) {
        // A tap with no category is still tracked, with an empty name rather than a null one or a
        // skipped event.
        String categoryName = event.category != null ? event.category.getLocalizedName() : "";
        new OnTapSelectInterestEvent(categoryName).track();
    }

    public void onEventMainThread(OnTapUnselectInterest event) {
        // Uses the same null rule as the select handler, so a missing category becomes an empty
        // name here too.
        String categoryName = event.category != null ? event.category.getLocalizedName() : "";
        new OnTapUnselectInterestEvent(categoryName).track();
    }
}
