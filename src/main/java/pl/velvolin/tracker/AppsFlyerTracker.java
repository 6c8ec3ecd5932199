/*
 * Static wrapper around the AppsFlyer SDK singleton, plus the event names and parameter keys used
 * with it. initialize sets the currency and GCM sender id, starts tracking with the dev key from
 * resources, and sends the app-launch event. It then registers a conversion listener that only
 * logs. The sendEvent variants forward to trackEvent with no values, with a single content type,
 * or with a map built by the caller; sendDeeplink hands an Activity's deep link data to the SDK.
 */
package pl.velvolin.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.DebugLogQueue;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.HashMap;
import java.util.Map;

import pl.velvolin.R;

public class AppsFlyerTracker {

    public final static String ITEM_ID = "item_id";
    public final static String CATEGORY_L1_ID = "category_l1_id";
    public static final String REPLY_ID = "reply_id";
    public static final String EVENT_APP_LAUNCH = "App Launch";

    public static final String EVENT_TAP_SELL_BUTTON = "Start Sell";

    public static final String EVENT_POST_AD_SUCCESSFUL = "Successful Posting";

    public static final String EVENT_SEND_FIRST_CHAT = "First Chat";

    public static final String EVENT_GROWTH_NEW_LISTER = "Growth New Lister";

    public static final String EVENT_TAP_CALL_BUTTON = "Call";
    public static final String EVENT_TAP_CHAT_BUTTON = "Chat";
    public static final String EVENT_TAP_SMS_BUTTON = "SMS";

    public static final String EVENT_CONTACT_MAKE_OFFER = "Make an Offer";

    /**
     * Currency code applied to events through setCurrencyCode in initialize.
     */
    private static final String CURRENCY_CODE = "PHP";

    private static final String LOG_TAG = "AppsFlyerTracker";

    /**
     * Constant true, so the send methods always write a debug log line; the listener callbacks log
     * regardless of this flag.
     */
    private static final boolean DEBUG = true;

    public static void initialize(Application application) {
        AppsFlyerLib.getInstance().setCurrencyCode(CURRENCY_CODE);
        AppsFlyerLib.getInstance().setGCMProjectID(application.getString(R.string.appsflyer_sender_id));
        // Tracking starts with the Application after the currency and sender id are set, and
        // before the launch event is sent.
        AppsFlyerLib.getInstance().startTracking(application,
                application.getString(R.string.appsflyer_dev_key));
        sendEvent(application, EVENT_APP_LAUNCH);

        if(DEBUG)
            Log.d(LOG_TAG, "initialize tracker");

        // The callbacks only write conversion and attribution data to the log; nothing is stored
        // or forwarded.
        AppsFlyerLib.getInstance().registerConversionListener(application, new AppsFlyerConversionListener() {
            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                printMap(conversionData);
            }

            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                // Pushes a marker into the SDK's debug log queue before logging each attribute.
                DebugLogQueue.getInstance().push("\nGot conversion data from server");
                for (String key : conversionData.keySet()) {
                    Log.d(LOG_TAG, "attribute: " + key + " = " + conversionData.get(key));}
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(LOG_TAG, "error onAttributionFailure : " + errorMessage);
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d(LOG_TAG, "error getting conversion data: " + errorMessage);
            }

            private void printMap(Map<String, String> conversionData) {
                for (String key : conversionData.keySet()) {
                    Log.d(LOG_TAG, key + "=" + conversionData.get(key));
                }
            }
        });
    }

    /**
     * Wraps contentType in a single-entry map under the "af_content_type" key.
     */
    public static void sendEvent(Context context, String eventName, String contentType) {

        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("af_content_type", contentType);

        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValues);
        if(DEBUG)
            Log.d(LOG_TAG, "send event: " + eventName +
                " (" + contentType + ") ");
    }

    /**
     * The map is passed to the SDK as given. The Gson conversion runs only to build the debug log
     * text, through New Relic's instrumentation wrapper.
     */
    public static void sendEventwithParams(Context context, String eventName, Map<String, Object> eventValues) {

        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValues);
        Gson gson = new Gson();
        if(DEBUG)
            Log.d(LOG_TAG, "send event:  " + eventName +
                    "\n params" + GsonInstrumentation.toJson(gson, eventValues));
    }

    public static void sendEvent(Context context, String eventName) {
        // Passes null as the values, so the event carries no parameters.
        AppsFlyerLib.getInstance().trackEvent(context, eventName, null);
        if(DEBUG)
            Log.d(LOG_TAG, "send event: " + eventName);
    }

    public static void sendDeeplink(Activity activity){
        AppsFlyerLib.getInstance().sendDeepLinkData(activity);
    }
}
