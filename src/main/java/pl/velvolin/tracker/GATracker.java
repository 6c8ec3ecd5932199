/*
 * Wraps Google Analytics in static methods. One shared Tracker is created lazily when Play
 * Services are available, and it then receives screen views and events under one fixed category.
 * initialize configures the tracker once, guarded by the initialized flag, and reset clears that
 * flag so the tracker is rebuilt. trackView can initialize on demand when given a Context, while
 * trackEvent silently drops hits until an earlier call has initialized the tracker. AdWords
 * conversion reporting on screen views is tied to GCP_PAGE, and toJSON is a standalone helper that
 * converts maps and iterables to org.json values.
 */
package pl.velvolin.tracker;

import android.content.Context;
import android.util.Log;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GATracker {
    /**
     * Category attached to every hit sent by the trackEvent overloads.
     */
    private static final String DEFAULT_CATEGORY = "App Tracking Atlas";

    public static final String EVENT_TAP_FILTERS = "Tap Filters";
    public static final String EVENT_TAP_OFFER = "Tap Make an Offer";
    public static final String EVENT_TAP_ON_SIDE_BAR_MENU = "Tap of Side Bar Menu";

    public final static String EVENT_MORE_OPTIONS = "More Options";

    public static final String EVENT_AD_DETAILS = "Ad Details";

    public static final String EVENT_SELL_FORM_FIELDS = "Sell Form Fields";

    public static final String EVENT_SELLER_LOCATION_TEST = "Seller Location Test";
    public static final String SELLER_LOCATION_TEST_TOOLTIP = "Tap Tooltip";
    public static final String SELLER_LOCATION_TEST_NOT_HELPFUL = "Tap Not Helpful";
    public static final String SELLER_LOCATION_TEST_HELPFUL = "Tap Helpful";

    public static final String EVENT_TAP_USERNAME_P24 = "Tap username Property 24";
    public static final String EVENT_TAP_CONTACT_VIA_PROPERTY_24 = "Tap Contact via Property 24";
    public static final String EVENT_TAP_CONTINUE_VIEWING_IN_P24 = "Continue Viewing in Property 24";

    public static final String Successful_Reply = "Successful_Reply";

    // AdWords conversion reporting; disabled while GCP_PAGE is empty
    public static final String GCP_PAGE = "";
    public static final String GCP_CODE = "";
    private static final boolean DRY_RUN = false;

    /**
     * Set only after gaTracker is configured; trackView and trackEvent read it to decide whether
     * gaTracker may be used.
     */
    protected static boolean initialized = false;
    protected static Tracker gaTracker;

    private static final boolean DEBUG = true;
    public static final String TAG = "GATracker";

    static final boolean ENABLED = true;
    public static final String GA_ID = "UA-556773-21";

    /**
     * Creates a new Tracker on each call; initialize calls it only while the flag is unset.
     */
    static synchronized Tracker getTracker(Context context, String trackerId) {
        final GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        analytics.getLogger().setLogLevel(0);
        return analytics.newTracker(trackerId);
    }

    /**
     * Delegates to Trackers.isPlayServicesAvailable. It is checked again on every call, so hits
     * are skipped whenever Play Services are not available.
     */
    public static boolean isAvailable() {
        return Trackers.isPlayServicesAvailable();
    }

    public static void initialize(Context context) {
        if (!initialized && isAvailable()) {
            gaTracker = getTracker(context, GA_ID);

            // Turns on advertising id collection and automatic activity tracking, turns off
            // exception reporting, samples every hit (100 percent), and sets a 30-second session
            // timeout.
            gaTracker.enableAdvertisingIdCollection(true);
            gaTracker.enableAutoActivityTracking(true);
            gaTracker.enableExceptionReporting(false);
            gaTracker.setSampleRate(100.0);
            gaTracker.setSessionTimeout(30);

            initialized = true;
        }
    }

    /**
     * Clears the flag so that initialize builds a new Tracker; without Play Services the old state
     * stays.
     */
    public static void reset(Context context) {
        if (isAvailable()) {
            initialized = false;
            initialize(context);
        }
    }

    public static void trackView(String screen) {
        // Without a Context, the view is sent only if the tracker was already initialized
        // elsewhere.
        trackView(null, screen);
    }

    public static void trackView(Context context, String screen) {

        Log.d(TAG, "Send view: (screen: " + screen + ")");

        if (isAvailable()) {
            if (context != null) {
                if (!initialized) {
                    initialize(context);
                }
            }
            if (initialized) {
                // The screen name is set on the shared tracker and stays on it for later hits.
                gaTracker.setScreenName(screen);
                gaTracker.send(new HitBuilders.ScreenViewBuilder().build());

                // Besides a non-empty GCP_PAGE, a Context is required, because the reporter takes
                // one.
                if (!GCP_PAGE.equals("") && context != null) {

                    AdWordsConversionReporter.reportWithConversionId(
                            context,
                            GCP_PAGE,
                            GCP_CODE,
                            "0",
                            DRY_RUN
                    );
                }
            }
        }
    }

    public static void trackEvent(String action) {

        if (DEBUG)
            Log.d(TAG, "Send event: (category: " + DEFAULT_CATEGORY + ") (action: " + action + ")");

        // Events sent before initialization are dropped, not queued.
        if (initialized && isAvailable()) {
                gaTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(DEFAULT_CATEGORY)
                        .setAction(action)
                        .build());
        }
    }

    public static void trackEvent(String action, String label) {

        if (DEBUG)
            Log.d(TAG, "Send event: (category: " + DEFAULT_CATEGORY + ") (action: " + action + ") (label: " + label + ")");

        if (initialized && isAvailable()) {

            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(DEFAULT_CATEGORY)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }

    public static void trackEvent(String action, String label, long value) {

        if (DEBUG)
            Log.d(TAG, "Send event: (category: " + DEFAULT_CATEGORY + ") (action: " + action + ") (label: " + label + ") (value: " + value + ")");

        if (initialized && isAvailable()) {

            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(DEFAULT_CATEGORY)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(value)
                    .build());
        }
    }

    /**
     * A Map becomes a JSONObject with toString keys and recursively converted values. An Iterable
     * becomes a JSONArray whose elements are put as they are, without recursion, and anything else
     * is returned unchanged. For example, a map with key "a" mapped to a list [1, 2] yields an
     * object whose key a holds the array [1,2]. A null map value leaves its key out, because put
     * with null removes the mapping.
     */
    public static Object toJSON(Object object) throws JSONException {
        Object json = null;
        if (object instanceof Map) {
            json = new JSONObject();
            for(Object s : ((Map) object).keySet()) {
                JSONObject jsonObject = (JSONObject) json;
                jsonObject.put(s.toString(), toJSON(((Map) object).get(s)));
            }
        } else if (object instanceof Iterable) {
            json = new JSONArray();
            for (Object value : ((Iterable) object)) {
                ((JSONArray)json).put(value);
            }
        } else {
            json = object;
        }

        return json;
    }

}
