// Stand-in for the Urban Airship SDK (com.urbanairship), which is not served. Plain: no channel is registered and no push arrives; the push settings are kept on the device.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.push.PushManager;

public class UAirship {

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static volatile UAirship sShared;
    private static volatile Context sApplicationContext;

    private final PushManager mPushManager;
    private final Analytics mAnalytics = new Analytics();
    private final AirshipConfigOptions mConfig;

    private UAirship(Application application, AirshipConfigOptions config) {
        mConfig = config;
        mPushManager = new PushManager(application);
    }

    public static synchronized void takeOff(Application application, AirshipConfigOptions config,
                                            OnReadyCallback readyCallback) {
        if (sShared == null) {
            sApplicationContext = application.getApplicationContext();
            sShared = new UAirship(application, config);
        }
        if (readyCallback != null) {
            readyCallback.onAirshipReady(sShared);
        }
    }

    /** Throws when takeOff has not run, as the SDK does. */
    public static UAirship shared() {
        UAirship shared = sShared;
        if (shared == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return shared;
    }

    public static Context getApplicationContext() {
        Context context = sApplicationContext;
        if (context == null) {
            throw new IllegalStateException("TakeOff must be called first.");
        }
        return context;
    }

    public PushManager getPushManager() {
        return mPushManager;
    }

    public Analytics getAnalytics() {
        return mAnalytics;
    }
}
