package pl.velvolin.tracker;

import com.urbanairship.UAirship;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.analytics.CustomEvent;

import java.math.BigDecimal;

/**
 * Static wrapper around the Urban Airship analytics pipeline. Every send is dropped until
 * initialize has run.
 */
public class UAirshipTracker {
    public static final String TAG = "UAirshipTracker";
    private static final boolean DEBUG = false;
    private static Analytics analytics = null;
    private static boolean initialized = false;
    /**
     * One shared builder, replaced on each trackWithValue call.
     */
    private static CustomEvent.Builder builder = null;

    //Events
    public static final String EVENT_SELL_FORM_SUBMIT_SUCCESS_GUEST = "sell form - successful submission (guest)";
    public static final String EVENT_SELL_FORM_SUBMIT_SUCCESS_MEMBER = "sell form - successful submission (logged in)";
    public static final String EVENT_SELL_FORM_SUBMIT = "sell form - submit button";
    public static final String EVENT_TAP_SELL_BUTTON = "tap sell button";
    public static final String EVENT_CALL = "contact - call";
    public static final String EVENT_SMS = "contact - sms";
    public static final String EVENT_PM = "contact - private message";
    public static final String EVENT_PM_SUBMITTED = "contact - private message submitted";
    public static final String EVENT_VIEW_AD_DETAILS = "view ad details";




    /**
     * Is Anyone tracking anything
     */
    public static boolean isInitialized() {
        // Becomes true only once initialize has obtained the analytics instance, and it never
        // resets.
        return initialized;
    }

    /**
     * setup event pipeline
     */
    public static void initialize() {
        //get event pipeline manger
        if (analytics == null) {
            // Requires UAirship to be set up already. Later calls do nothing once analytics is
            // set.
            analytics = UAirship.shared().getAnalytics();
            initialized = true;
        }
    }

    /**
     * Simple track event that has no value nor data
     *
     * @param eventName
     */
    public static void track(String eventName) {
        // Before initialize, the event is silently dropped, not queued.
        if (isInitialized()) {
            final CustomEvent event = new CustomEvent.Builder(eventName).create();
            analytics.addEvent(event);
        }
    }

    /**
     * Tracking with integer value
     *
     * @param eventName
     * @param value
     */
    public static void trackWithValue(String eventName, int value) {
        // The event is built even before initialization, and addIfInitialized then discards it.
        builder = new CustomEvent.Builder(eventName).setEventValue(value);
        addIfInitialized(builder.create());
    }

    /**
     * Tracking with big decimal value
     *
     * @param eventName
     * @param value
     */
    public static void trackWithValue(String eventName, BigDecimal value) {
        builder = new CustomEvent.Builder(eventName).setEventValue(value);
        addIfInitialized(builder.create());
    }

    /**
     * Tracking with double value
     *
     * @param eventName
     * @param value
     */
    public static void trackWithValue(String eventName, double value) {
        builder = new CustomEvent.Builder(eventName).setEventValue(value);
        addIfInitialized(builder.create());
    }

    /**
     * Tracking with String value
     *
     * @param eventName
     * @param value
     */
    public static void trackWithValue(String eventName, String value) {
        builder = new CustomEvent.Builder(eventName).setEventValue(value);
        addIfInitialized(builder.create());
    }

    // Sends the event only once the analytics pipeline is set up
    private static void addIfInitialized(CustomEvent event) {
        if (isInitialized()) {
            analytics.addEvent(event);
        }
    }
}
