/*
 * Forwards selected MixpanelTracker events to Firebase Analytics. Only the first init call has an
 * effect: it creates the analytics instance, installs a listener on MixpanelTracker and sets two
 * user properties. Each forwarded event must pass shouldTrack, which reads a remote on/off flag
 * and a comma-separated allow-list from RemoteConfig. Event names and parameter keys are rewritten
 * so that only letters, digits and underscores remain.
 */
package ph.norravia.tracker.firebase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.tracker.mixpanel.MixPanelEventListener;
import pl.velvolin.tracker.mixpanel.MixpanelTracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class FirebaseTracker {
    private static final String TAG = "FirebaseTracker";
    private static final boolean DEBUG = true;
    static FirebaseAnalytics firebaseAnalytics = null;

    private static final String UNSUPPORTED_CHARACTERS = "[^A-Za-z0-9_]";
    /**
     * Built lazily by formatText and reset on each later call, so this one matcher is shared by
     * all calls.
     */
    static Matcher unsupportedCharactersMatcher = null;

    public static void init(Context context) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);

            MixpanelTracker.setListener(new MixPanelEventListener() {
                @Override
                public void onTrackMixPanelEvent(BaseMixPanelEvent event) {
                    // The allow-list is checked against the raw event name, before formatText
                    // rewrites it.
                    if (shouldTrack(event.getEventName())) {
                        track(event.getEventName(), event.getParams());
                    }
                }

                @Override
                public void onTrackMixPanelEvent(String event) {
                    if (shouldTrack(event)) {
                        track(event);
                    }
                }
            });

            setProperties();
        }
    }

    public static void track(String eventName) {
        // Before init has run, track calls are ignored.
        if (firebaseAnalytics != null) {
            eventName = formatText(eventName);
            Bundle params = new Bundle();

            firebaseAnalytics.logEvent(eventName, params);
            if (DEBUG) Log.d(TAG, "event: " + eventName);
        }
    }

    public static void track(String eventName, JSONObject params) {
        if (firebaseAnalytics != null) {
            eventName = formatText(eventName);
            Bundle bundle = new Bundle();

            for (Iterator<String> iterator = params.keys(); iterator.hasNext(); ) {
                String key = iterator.next();

                // Every value is sent as a string, since optString turns numbers and booleans into
                // text.
                String value = params.optString(key);
                key = formatText(key);

                bundle.putString(key, value);
            }

            firebaseAnalytics.logEvent(eventName, bundle);
            if (DEBUG) Log.d(TAG, "event: " + eventName + "  params: " + bundle);
        }
    }

    static String formatText(String text) {
        // Example: "ad-view Clicked" becomes "ad_view_Clicked", with each unsupported character
        // turned into one underscore.
        if (unsupportedCharactersMatcher == null) {
            unsupportedCharactersMatcher = Pattern.compile(UNSUPPORTED_CHARACTERS).matcher(text);
        } else {
            unsupportedCharactersMatcher.reset(text);
        }

        // Replace unsupported characters
        text = unsupportedCharactersMatcher.replaceAll("_");

        return text;
    }

    static void setProperties() {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty("app_version_code", "236");
            firebaseAnalytics.setUserProperty("debug_mode", "0");
        }
    }

    static boolean shouldTrack(String eventName) {
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // If the flag is false, the list is never read and nothing is tracked.
        boolean eventAllowed = remoteConfig.getBoolean("firebase_analytics_enabled");

        if (eventAllowed) {
            // Entries are compared exactly with no trimming, so "a, b" allows "a" and " b" but not
            // "b".
            String[] allowedEvents = remoteConfig.getString("firebase_analytics_events").split(",");
            eventAllowed = Arrays.asList(allowedEvents).contains(eventName);
        }

        return eventAllowed;
    }

}
