// Stand-in for the Urban Airship SDK (com.urbanairship), which is not served. Plain: no channel is registered and no push arrives; the push settings are kept on the device.
package com.urbanairship.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.push.notifications.DefaultNotificationFactory;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    private static final String PREFS = "com.urbanairship.push";
    private static final String KEY_PUSH_ENABLED = "push_enabled";
    private static final String KEY_USER_NOTIFICATIONS_ENABLED = "user_notifications_enabled";
    private static final String KEY_TAGS = "tags";

    private final SharedPreferences mPrefs;
    private DefaultNotificationFactory mNotificationFactory;
    private boolean mChannelTagRegistrationEnabled = true;

    public PushManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setPushEnabled(boolean enabled) {
        mPrefs.edit().putBoolean(KEY_PUSH_ENABLED, enabled).apply();
    }

    public boolean isPushEnabled() {
        return mPrefs.getBoolean(KEY_PUSH_ENABLED, true);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        mPrefs.edit().putBoolean(KEY_USER_NOTIFICATIONS_ENABLED, enabled).apply();
    }

    public boolean getUserNotificationsEnabled() {
        return mPrefs.getBoolean(KEY_USER_NOTIFICATIONS_ENABLED, false);
    }

    /**
     * Never read in this stub; in the SDK it decides whether tags go with channel registration.
     */
    public void setChannelTagRegistrationEnabled(boolean enabled) {
        mChannelTagRegistrationEnabled = enabled;
    }

    public Set<String> getTags() {
        return new HashSet<>(mPrefs.getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    /**
     * Tags are only saved on the device here, whereas the SDK also sends them to the channel.
     */
    public void setTags(Set<String> tags) {
        mPrefs.edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
    }

    /** No channel is ever registered. */
    public String getChannelId() {
        return null;
    }

    public void setNotificationFactory(DefaultNotificationFactory factory) {
        mNotificationFactory = factory;
    }
}
