/*
 * Process-wide store for the signed-in user's id, name, sign-in type and OAuth token, kept in a
 * private SharedPreferences file named "user_session"; each value is read and written by its own
 * synchronized getter or setter, and isAuthenticated derives sign-in state from the stored type.
 */
package olx.data.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserSession {

    private final SharedPreferences mPrefs;
    private static UserSession sInstance;

    private UserSession(Context context) {
        mPrefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context builds the instance; later context arguments are ignored.
     */
    public static synchronized UserSession getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserSession(context);
        }

        return sInstance;
    }

    /**
     * With no stored type getAuthType returns NONE, so a fresh install reads as signed out.
     */
    public boolean isAuthenticated() {
        return getAuthType() != AuthType.NONE;
    }

    public synchronized void setUserId(int userId) {
        // Each setter commits synchronously on its own, so setting several fields is not one
        // atomic change.
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(Keys.USER_ID, userId);
        editor.commit();
    }

    public synchronized void setUserName(String userName) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(Keys.USER_NAME, userName);
        editor.commit();
    }

    public synchronized void setAuthType(@AuthType int authType) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(Keys.AUTH_TYPE, authType);
        editor.commit();
    }

    public synchronized void setOAuthToken(String oauthToken) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(Keys.OAUTH_TOKEN, oauthToken);
        editor.commit();
    }

    public synchronized int getUserId() {
        // Returns 0 when no id has been stored.
        return mPrefs.getInt(Keys.USER_ID, 0);
    }

    public synchronized String getUserName() {
        return mPrefs.getString(Keys.USER_NAME, null);
    }

    @AuthType
    public synchronized int getAuthType() {
        return mPrefs.getInt(Keys.AUTH_TYPE, AuthType.NONE);
    }

    public synchronized String getOAuthToken() {
        return mPrefs.getString(Keys.OAUTH_TOKEN,  null);
    }

    public interface Keys {
        String USER_ID = "user_id";
        String USER_NAME = "user_name";
        String AUTH_TYPE = "auth_type";
        String OAUTH_TOKEN = "oauth_token";
    }

    /**
     * Source-retained IntDef, checked by lint at build time rather than at runtime, so any int
     * still compiles and is stored.
     */
    @IntDef({AuthType.NONE, AuthType.EMAIL, AuthType.FACEBOOK })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthType {
        int NONE = 0;
        int EMAIL = 1;
        int FACEBOOK = 2;
    }
}
