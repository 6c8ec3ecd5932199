// Stand-in for the AppsFlyer SDK (com.appsflyer), which is not served. Plain: nothing is tracked or sent, and no conversion data arrives.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void setCurrencyCode(String currencyCode) {
    }

    public void setGCMProjectID(String projectId) {
    }

    public void startTracking(Application application, String devKey) {
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
    }

    public void sendDeepLinkData(Activity activity) {
    }
}
