/*
 * Logs app actions through Facebook App Events under standard fb_mobile_* event names. Each log
 * overload writes a debug line, builds a new AppEventsLogger from the application context and the
 * app id resource, and logs the event, optionally with a numeric value or a Bundle of parameters.
 * Any exception inside is swallowed, so a logging failure never reaches the caller.
 */
package pl.velvolin.tracker;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

import pl.velvolin.R;

public class FBTracker {
    public static final String EVENT_REGISTRATION = "fb_mobile_complete_registration";
    /**
     * App actions are reported under standard event names: SMS goes out as the add-to-wishlist
     * event and call as add-to-cart.
     */
    public static final String EVENT_SMS = "fb_mobile_add_to_wishlist";
    public static final String EVENT_CALL = "fb_mobile_add_to_cart";
    public static final String EVENT_CHAT = "fb_mobile_content_view";
    public static final String EVENT_SEARCH = "fb_mobile_search";
    public static final String EVENT_MAKE_AN_OFFER = "fb_mobile_tutorial_completion";
    public static final String EVENT_SELL_STARTED = "fb_mobile_initiated_checkout";
    public static final String EVENT_SELL_SUCCESS = "fb_mobile_purchase";
    private static final boolean DEBUG = true;
    private static final String LOG_TAG = "FBTracker";

    public static void log(Context context, String eventName)
    {
        try {
            if (DEBUG) {
                Log.d(LOG_TAG, "log: " + eventName);
            }
            AppEventsLogger logger = getLogger(context);
            logger.logEvent(eventName);
        } catch (Exception e) {

        }
    }

    public static void log(Context context, String eventName, double value)
    {
        try {
            if (DEBUG) {
                Log.d(LOG_TAG, "log: " + eventName + " | " + value);
            }
            AppEventsLogger logger = getLogger(context);
            logger.logEvent(eventName, value);
        } catch (Exception e) {

        }
    }

    public static void log(Context context, String eventName, Bundle payload)
    {
        try {
            if (DEBUG) {
                // A null payload throws here, inside the try, so the exception is swallowed and
                // nothing is logged.
                Log.d(LOG_TAG, "log: " + eventName + " | " + payload.toString());
            }
            AppEventsLogger logger = getLogger(context);
            logger.logEvent(eventName, payload);
        } catch (Exception e) {

        }
    }

    /**
     * Creates a new logger on every call, using the application context and the FB_APP_ID string
     * resource.
     */
    private static AppEventsLogger getLogger(Context context)
    {
        return AppEventsLogger.newLogger(context.getApplicationContext(), context.getString(R.string.FB_APP_ID));
    }
}
