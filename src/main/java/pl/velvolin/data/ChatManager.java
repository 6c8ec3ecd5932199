/*
 * Static accessors over one SharedPreferences file, opened by init. Until init runs, the getters
 * return their defaults (0 unread, chat allowed, DEFAULT_REFRESH_INTERVAL), and the setters and
 * clear do nothing. Writes use apply, so they reach disk asynchronously.
 */
package pl.velvolin.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chat state shown across screens: the unread count (menu badge), whether chat is offered and how
 * often conversations refresh. Kept in the "chat" preferences file.
 */
public class ChatManager {

    private static final String PREFS_NAME = "chat";
    private static final String KEY_UNREAD = "unreadCount";
    private static final String KEY_CAN_CHAT = "canChat";
    private static final String KEY_REFRESH = "refreshInterval";
    public static final int DEFAULT_REFRESH_INTERVAL = 10;

    private static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context is used so the static field does not keep the caller's Activity
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getUnreadCount() {
        return preferences != null ? preferences.getInt(KEY_UNREAD, 0) : 0;
    }

    public static void setUnreadCount(int count) {
        if (preferences != null) {
            preferences.edit().putInt(KEY_UNREAD, count).apply();
        }
    }

    public static boolean canChat() {
        // Chat is allowed both before init and when nothing has been stored.
        return preferences == null || preferences.getBoolean(KEY_CAN_CHAT, true);
    }

    public static void setCanChat(Boolean canChat) {
        // A null canChat leaves the stored value as it is.
        if (preferences != null && canChat != null) {
            preferences.edit().putBoolean(KEY_CAN_CHAT, canChat).apply();
        }
    }

    public static int getChatRefreshInterval() {
        return preferences != null ? preferences.getInt(KEY_REFRESH, DEFAULT_REFRESH_INTERVAL) : DEFAULT_REFRESH_INTERVAL;
    }

    public static void setChatRefreshInterval(int seconds) {
        if (preferences != null) {
            preferences.edit().putInt(KEY_REFRESH, seconds).apply();
        }
    }

    /**
     * Forgets the user's chat state (logout, account deleted).
     */
    public static void clear() {
        if (preferences != null) {
            // Removes every key, so the getters fall back to their defaults.
            preferences.edit().clear().apply();
        }
    }
}
