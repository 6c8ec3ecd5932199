/*
 * Wraps one static Mixpanel client. initialize reads a remote on/off flag, creates the client,
 * registers a fixed super property and the user's profile, and subscribes to user name changes so
 * the profile is registered again after a login change. trackEvent identifies the last logged user
 * and sends the event's name and parameters, creating the client from the app's resources if none
 * exists, then tells an optional listener. The other public methods pass straight to the client
 * while enabled and do not create it. A stored timestamp in seconds limits tracked app opens to
 * one per 30 seconds.
 */
package pl.velvolin.tracker.mixpanel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.services.GetAddingIntentService;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class MixpanelTracker {
    public static final String App_open = "App_open";
    /**
     * Minimum gap in seconds between two tracked app opens, compared with timestamps stored in
     * seconds.
     */
    private static final long open_app_interval = 30;//in seconds


    private static final String PREF = "mixpanelTimer";
    public static final String CategorySelect = "CategorySelect";
    public static final String Start_post = "Start_post";
    public static final String Complete_description = "Complete_description";
    public static final String Search = "Search";
    public static final String Select_ad = "Select_ad";
    public static final String Browse = "Browse";
    public static final String Successful_Reply = "Successful_Reply";

    private static MixpanelAPI mixpanelAPI;
    /**
     * Stays true until initialize reads the remote flag, so trackEvent can track before initialize
     * has run.
     */
    private static boolean enabled = true;
    private static MixPanelEventListener eventListener= null;
    private static Context appContext;
    /**
     * Calls registerProfile again whenever a user name change event is delivered on the main
     * thread.
     */
    static Object eventBusListener = new Object() {
        public void onEventMainThread(UserNameManager.UserNameChangedEvent e) {
            registerProfile();
        }
    };

    private static final boolean DEBUG = true;

    public static void initialize(Context context, String token) {
        // Read again on each call, so a later initialize can switch tracking off even after setup
        // has finished.
        enabled = RemoteConfig.getInstance().getBoolean("mixpanel_enabled");
        if (enabled) {
            // Only the first enabled call sets up tracking; tokens passed later are ignored.
            if (appContext == null) {
                // appContext is set only here and registerProfile needs it. An instance already
                // created by trackEvent is reused.
                MixpanelTracker.appContext = context.getApplicationContext();
                if (mixpanelAPI == null) {
                    mixpanelAPI = MixpanelAPI.getInstance(context, token);
                }
                try {
                    JSONObject gaParam = new JSONObject();
                    // registerSuperPropertiesOnce keeps an existing ga_id rather than replacing
                    // it.
                    gaParam.put("ga_id", "UA-XXXXXXX-X");
                    mixpanelAPI.registerSuperPropertiesOnce(gaParam);
                    registerProfile();
                    // Registered after registerProfile. An exception above skips this
                    // registration, and because appContext is already set, later calls do not try
                    // again.
                    EventBus.getDefault().register(eventBusListener);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (DEBUG) {
                        Log.d("MixpanelAPI.API", "Unable to retrieve ga_id");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //main method to track mixpanel events
    public static void trackEvent(BaseMixPanelEvent event) {
        try {
            if (enabled) {
                // mixpanelAPI may still be null here, so it is created on demand
                if (mixpanelAPI==null) {
                    mixpanelAPI = MixpanelAPI.getInstance(TablicaApplication.getContext(), TablicaApplication.getContext().getString(R.string.mixpanel_token ));
                    Log.d("MixPanelDebug","handle crash do initialize");
                }
                // Identifies the user on every event, before track, so the event is sent under the
                // last logged user's id.
                mixpanelAPI.identify(UserNameManager.getLastLoggedUserId());
                // constructParams runs again for the debug log, so with DEBUG on it runs twice per
                // event.
                mixpanelAPI.track(event.getEventName(), event.constructParams());
                if (eventListener != null) {
                    eventListener.onTrackMixPanelEvent(event);
                }
                if (DEBUG) {
                    Log.d("MixpanelAPI.API", "Track Event: " + event.getEventName() + " Params:" + event.constructParams());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //todo remove if it not needed
    private void trackEvent(String eventName) {
        if (enabled) {
            mixpanelAPI.track(eventName);
            if (eventListener != null) {
                eventListener.onTrackMixPanelEvent(eventName);
            }
            if (DEBUG) {
                Log.d("MixpanelAPI.API", "Track Event: " + eventName);
            }
        }
    }

    public static void trackRevenue(double amount, String charge) {
        if (enabled) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("type", charge);
                // The generic catch below also covers a client that was never created.
                mixpanelAPI.getPeople().trackCharge(amount, properties);

                if (DEBUG) {
                    Log.d("MixpanelAPI.API", "Track Revenue: " + amount + " / " + charge);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void timeEvent(String event) {
        if (enabled) {
            mixpanelAPI.timeEvent(event);
        }
    }

    public static void setListener(MixPanelEventListener mixPanelEventListener) {
        eventListener = mixPanelEventListener;
    }

    public static void flush() {
        if (enabled) {
            mixpanelAPI.flush();
        }
    }

    /**
     * Example: a stored 1000 s and a current 1031 s give 31 > 30, so true; a gap of exactly 30 s
     * gives false. No stored value reads as 0, so the first open is tracked, and false is returned
     * while disabled.
     */
    public static boolean shouldTrackOpenApp(Context context) {
        boolean youShouldTrack = false;
        if (enabled) {
            SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
            long lastOpenAppTrackEvent = pref.getLong("lastOpenAppTrackEvent", 0);
            long interval = (System.currentTimeMillis() / 1000) - lastOpenAppTrackEvent;
            youShouldTrack = interval > open_app_interval;
        }
        return youShouldTrack;
    }

    /**
     * Stores seconds to match what shouldTrackOpenApp compares against; apply saves in the
     * background.
     */
    public static void updateLastAppOpen(Context context) {
        if (enabled) {
            SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
            pref.edit().putLong("lastOpenAppTrackEvent", (System.currentTimeMillis() / 1000)).apply();
        }
    }

    public enum APP_OPEN_SOURCE {
        push,
        deeplink,
        launcher
    }

    /**
     * Does nothing until a client exists. Logged-in users are identified by their numeric id and
     * anonymous ones by the Instance ID, and that identity is copied into $name and $username.
     * appContext must already be set by initialize.
     */
    static void registerProfile() {
        if (mixpanelAPI!=null) {
            if (UserNameManager.isLoggedIn()) {
                // User is logged in, identify
                mixpanelAPI.getPeople().identify(UserNameManager.getNumericUserId());
                mixpanelAPI.getPeople().set("$name" , UserNameManager.getUsername());
                mixpanelAPI.getPeople().set("$username" , UserNameManager.getUsername());
                // $phone is set only for a non-null, non-empty cached phone number.
                if (GetAddingIntentService.getCachedAddingData(appContext).addingData.phone != null && !GetAddingIntentService.getCachedAddingData(appContext).addingData.phone.isEmpty())
                    mixpanelAPI.getPeople().set("$phone", GetAddingIntentService.getCachedAddingData(appContext).addingData.phone);
            } else {
                // User is not logged in, identify by device instance
                String deviceId = InstanceID.getInstance(appContext).getId();
                mixpanelAPI.getPeople().identify(deviceId);
                mixpanelAPI.getPeople().set("$name" , deviceId);
                mixpanelAPI.getPeople().set("$username" , deviceId);
            }
        }
    }

}
