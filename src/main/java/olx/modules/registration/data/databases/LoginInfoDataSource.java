package olx.modules.registration.data.databases;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Encapsulates access to local storage to get/set the login credentials.
 */
public class LoginInfoDataSource {

    private final static String PREF_FILE = "loginInfo";
    private final static String PREF_KEY_USER = "user";
    private final static String PREF_KEY_PASS = "pass";

    private SharedPreferences mPreferences;

    @Inject
    public LoginInfoDataSource(Context context) {
        this.mPreferences = context.getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Using the specified credentials saves them to local storage.
     * @param user username
     * @param password password
     */
    public void setLoginInfo(String user, String password) {
        mPreferences.edit().putString(PREF_KEY_USER, user).
                putString(PREF_KEY_PASS, password).apply();
    }

    /**
     * Returns the username stored in local storage.
     * @return username
     */
    public String getUser() {
        return mPreferences.getString(PREF_KEY_USER, "");
    }

    /**
     * Returns the password stored in local storage.
     * @return password
     */
    public String getPassword() {
        return mPreferences.getString(PREF_KEY_PASS, "");
    }

    /**
     * Returns whether there are credentials in local storage.
     * @return true if there are stored credentials, false otherwise.
     */
    public boolean hasLoginInfo() {
        return mPreferences.contains(PREF_KEY_USER);
    }

    /**
     * Clears the credentials stored in local storage.
     */
    public void clearLoginInfo() {
        mPreferences.edit().remove(PREF_KEY_USER).remove(PREF_KEY_PASS).apply();
    }
}
