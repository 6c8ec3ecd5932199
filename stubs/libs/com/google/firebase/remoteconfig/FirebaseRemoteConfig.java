// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which is not served. There is no
// remote server: the values are the defaults the app sets from its XML resource, and a fetch finds nothing new
// unless test code has published values (as the console would); activateFetched makes fetched values current.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig sInstance;

    /** What the console has published; only test code publishes. */
    private static final Map<String, String> sPublished = new HashMap<>();

    private final Map<String, String> mDefaults = new HashMap<>();
    private final Map<String, String> mFetched = new HashMap<>();
    private final Map<String, String> mActive = new HashMap<>();
    private FirebaseRemoteConfigSettings mSettings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    /** Test code only: the values the next fetch receives (none after an empty map). */
    public static void publish(Map<String, String> values) {
        synchronized (sPublished) {
            sPublished.clear();
            sPublished.putAll(values);
        }
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        mSettings = settings;
    }

    /**
     * Reads the defaults XML: a root holding entries of the form
     * {@code <entry><key>name</key><value>text</value></entry>}.
     */
    public void setDefaults(int resourceId) {
        Map<String, String> values = new HashMap<>();
        XmlResourceParser parser = applicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            values.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read remote config defaults", e);
        } finally {
            parser.close();
        }
        synchronized (mDefaults) {
            mDefaults.clear();
            mDefaults.putAll(values);
            // The app sets its defaults once per start, and every start here is a new install.
            mFetched.clear();
            mActive.clear();
        }
    }

    /** Completes at once with the published values (usually none). */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        synchronized (sPublished) {
            synchronized (mDefaults) {
                mFetched.clear();
                mFetched.putAll(sPublished);
            }
        }
        return Tasks.forResult(null);
    }

    public boolean activateFetched() {
        synchronized (mDefaults) {
            mActive.putAll(mFetched);
            boolean any = !mFetched.isEmpty();
            mFetched.clear();
            return any;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE.matcher(value.trim()).matches();
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private String value(String key) {
        synchronized (mDefaults) {
            return mActive.containsKey(key) ? mActive.get(key) : mDefaults.get(key);
        }
    }

    /** The running application, which the app never hands over (getInstance takes no context). */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application", e);
        }
    }
}
