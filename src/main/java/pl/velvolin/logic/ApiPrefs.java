/*
 * Persists developer switches (test mode, debug logging and test server URLs) in a private
 * preferences file and resolves which server URLs are active. Setters write with apply(), so
 * readers see the change at once while the disk write happens in the background. ApiV2 reads the
 * logging flag only when it builds its service.
 */
package pl.velvolin.logic;

import android.content.Context;
import android.content.SharedPreferences;

import pl.velvolin.application.TablicaApplication;

public class ApiPrefs {
    private static final String PREF_FILE = "api";
    private static final String KEY_TEST_MODE = "testMode";
    private static final String KEY_DEBUG_LOGS = "debugLogs";
    private static final String KEY_TEST_SERVER = "testServer";
    private static final String KEY_TEST_SERVER_OPEN_API = "testServerOpenApi";
    private static final String DEFAULT_TEST_SERVER = "https://ssl.classifieds.example/";
    private static final String DEFAULT_OPEN_API_SERVER = "https://ssl.classifieds.example/";
    private static final String DEFAULT_XMPP_SERVER = "chat.classifieds.example";
    /**
     * Cached from the first context passed in and reused for every later call, whatever context
     * that call passes.
     */
    private static SharedPreferences sharedPrefs;

    public static void setTestMode(Context context, boolean enabled) {
        getSharedPreferences(context).edit().putBoolean(KEY_TEST_MODE, enabled).apply();
    }

    public static boolean isTestMode(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_TEST_MODE, false);
    }

    public static void setTestServer(Context context, String testServerUrl) {
        getSharedPreferences(context).edit().putString(KEY_TEST_SERVER, testServerUrl).apply();
    }

    public static void setOpenApiTestServer(Context context, String testServerUrl) {
        getSharedPreferences(context).edit().putString(KEY_TEST_SERVER_OPEN_API, testServerUrl).apply();
    }

    /**
     * In test mode returns the stored test server, or its default if none was saved; otherwise
     * returns the domain from the app configuration.
     */
    public static String getActiveServer(Context context) {
        if (isTestMode(context)) {
            return getTestServer(context);
        }
        return TablicaApplication.getApp().getConfig().getConfiguration().domain;
    }

    /**
     * Outside test mode any stored open API server is ignored and the built-in default is
     * returned.
     */
    public static String getOpenApiServer(Context context) {
        if (isTestMode(context)) {
            return getOpenApiTestServer(context);
        }
        return DEFAULT_OPEN_API_SERVER;
    }

    public static String getTestServer(Context context) {
        return getSharedPreferences(context).getString(KEY_TEST_SERVER, DEFAULT_TEST_SERVER);
    }

    public static String getOpenApiTestServer(Context context) {
        return getSharedPreferences(context).getString(KEY_TEST_SERVER_OPEN_API, DEFAULT_OPEN_API_SERVER);
    }

    public static void setLoggingEnabled(Context context, boolean enabled) {
        getSharedPreferences(context).edit().putBoolean(KEY_DEBUG_LOGS, enabled).apply();
    }

    /**
     * False when never set; ApiV2 keeps the value it read until invalidate() forces a rebuild.
     */
    public static boolean isLoggingEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_DEBUG_LOGS, false);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        if (null == sharedPrefs) {
            sharedPrefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        }
        return sharedPrefs;
    }
}
