/*
 * Caches the signed-in user's profile in static fields backed by the app's shared preferences:
 * username, numeric id, name, JWT, password flags, Facebook id and photo, and marketplace seller
 * flags and categories. init loads every field and must run before other calls, since they use the
 * preferences it opens. Setters update the field and write the matching key, and setUser and
 * clearUser also post a UserNameChangedEvent on the default EventBus. Getters mostly return the
 * cached field, but getFbId, getNumericUserId and getJwt reread the stored value first.
 */
package pl.velvolin.helpers.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.facebook.AccessToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.velvolin.application.TablicaApplication;

public class UserNameManager {
    protected static SharedPreferences settings;
    protected static String username;
    protected static String numericUserId;
    protected static String jwt;
    protected static String name;
    protected static Boolean hasPassword;
    protected static Boolean hasSmsPassword;
    protected static String fbId;
    protected static String profileFBPhoto;
    protected static Boolean isMarketplaceSeller;
    protected static Boolean isMarketplaceUserLbcx;
    protected static List<String> marketplaceSellerCategories;
    private static final String PREF_KEY_USER_NAME = "userName";
    private static final String PREF_KEY_NUMERIC_USER_ID = "numericUserId";
    /**
     * Kept across clearUser, so the last signed-in user's id survives logout.
     */
    private static final String PREF_KEY_LAST_LOGGED_USER_ID = "lastLoggedUserId";
    private static final String PREF_KEY_JWT = "jwt";
    private static final String PREF_KEY_NAME = "name";
    private static final String PREF_KEY_HAS_PASSWORD = "hasPassword";
    private static final String PREF_KEY_HAS_SMS_PASSWORD = "hasSmsPassword";
    private static final String PREF_KEY_FB_PHOTO = "fbphoto";
    private static final String PREF_KEY_MARKETPLACE_SELLER = "marketplaceSeller";
    private static final String PREF_KEY_MARKETPLACE_SELLER_LBCX = "marketplaceSellerLbcx";
    private static final String PREF_KEY_MARKETPLACE_SELLER_CATEGORIES = "marketplaceSellerCategories";
    private static final String PREF_KEY_FB_ID = "fbId";

    public synchronized static void init(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                TablicaApplication.getApp().getConfig().getPreferencesName(),
                ctx.MODE_PRIVATE);
        settings = prefs;
        // Missing string keys load as null and missing flags as false.
        username = settings.getString(PREF_KEY_USER_NAME, null);
        numericUserId = settings.getString(PREF_KEY_NUMERIC_USER_ID, null);
        jwt = settings.getString(PREF_KEY_JWT, null);
        name = settings.getString(PREF_KEY_NAME, null);
        hasPassword = settings.getBoolean(PREF_KEY_HAS_PASSWORD, false);
        hasSmsPassword = settings.getBoolean(PREF_KEY_HAS_SMS_PASSWORD, false);
        profileFBPhoto = settings.getString(PREF_KEY_FB_PHOTO, null);
        isMarketplaceSeller = settings.getBoolean(PREF_KEY_MARKETPLACE_SELLER, false);
        isMarketplaceUserLbcx = settings.getBoolean(PREF_KEY_MARKETPLACE_SELLER_LBCX, false);
        // Stored as an unordered string set, so category order is not kept across restarts; a
        // missing key gives an empty list.
        Set<String> savedSet = settings.getStringSet(PREF_KEY_MARKETPLACE_SELLER_CATEGORIES, new HashSet<String>());
        ArrayList<String> savedList = new ArrayList<>(savedSet);
        marketplaceSellerCategories = savedList;
        fbId = settings.getString(PREF_KEY_FB_ID, null);
    }

    public synchronized static void setUser(String newUsername, String newNumericUserId,
                                            String newName, String jwt) {
        // The JWT is compared with the stored value rather than the cached field. If all four
        // values match, nothing is written and no event is posted.
        if (TextUtils.equals(newUsername, username) && TextUtils.equals(newNumericUserId, numericUserId) && TextUtils.equals(newName, name)
                && TextUtils.equals(jwt, settings.getString(PREF_KEY_JWT, null))) {
            // don't do anything if properties didn't change
            return;
        }

        username = newUsername;
        numericUserId = newNumericUserId;
        name = newName;
        UserNameManager.jwt = jwt;

        SharedPreferences.Editor editor = settings.edit()
                .putString(PREF_KEY_USER_NAME, newUsername)
                .putString(PREF_KEY_NUMERIC_USER_ID, newNumericUserId)
                .putString(PREF_KEY_NAME, newName)
                .putString(PREF_KEY_JWT, jwt);

        // Checks the field just assigned, so a null or empty id never overwrites the last logged
        // user id.
        if (!TextUtils.isEmpty(numericUserId)) {
            editor.putString(PREF_KEY_LAST_LOGGED_USER_ID, numericUserId);
        }
        // apply saves asynchronously, while the fields are already updated for readers in this
        // process.
        editor.apply();

        // Listeners get the new values; a repeat call with identical values stays silent because
        // of the early return.
        EventBus.getDefault().post(new UserNameManager.UserNameChangedEvent(newUsername, numericUserId, newName, jwt));
    }

    public synchronized static void setFBProfilePicture(String profilePictureUrl) {
        profileFBPhoto = profilePictureUrl;
        settings.edit().putString(PREF_KEY_FB_PHOTO, profileFBPhoto).apply();
    }

    /**
     * Resets the fields to null, false or empty, removes their keys, and then posts an event with
     * all four values null. The last logged user id and the Facebook photo are left in place.
     */
    public synchronized static void clearUser() {
        username = null;
        numericUserId = null;
        name = null;
        hasPassword = false;
        hasSmsPassword = false;
        fbId = null;
        jwt = null;
        isMarketplaceSeller = false;
        marketplaceSellerCategories = new ArrayList<>();

        settings.edit()
                .remove(PREF_KEY_USER_NAME)
                .remove(PREF_KEY_NUMERIC_USER_ID)
                .remove(PREF_KEY_JWT)
                .remove(PREF_KEY_NAME)
                .remove(PREF_KEY_HAS_PASSWORD)
                .remove(PREF_KEY_HAS_SMS_PASSWORD)
                .remove(PREF_KEY_FB_ID)
                .remove(PREF_KEY_MARKETPLACE_SELLER)
                .remove(PREF_KEY_MARKETPLACE_SELLER_CATEGORIES)
                .apply();

        EventBus.getDefault().post(new UserNameManager.UserNameChangedEvent(null, null, null, null));
    }

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public synchronized static String getProfileFBPhoto() {
        return profileFBPhoto;
    }

    public synchronized static Boolean hasPassword() {
        return hasPassword;
    }

    public synchronized static Boolean hasSmsPassword() {
        return hasSmsPassword;
    }


    public synchronized static String getUsername() {
        return username;
    }

    public synchronized static String getName() {
        return name;
    }

    /**
     * True only for a non-empty username. Not synchronized, so it reads the field without the
     * class lock.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(username);
    }

    public synchronized static void setHasPassword(boolean hasPassword) {
        UserNameManager.hasPassword = hasPassword;
        settings.edit().putBoolean(PREF_KEY_HAS_PASSWORD, UserNameManager.hasPassword).apply();
    }

    public synchronized static void setUserId(String userId) {
        numericUserId = userId;
        SharedPreferences.Editor editor = settings.edit().putString(PREF_KEY_NUMERIC_USER_ID, numericUserId);

        // An empty id clears the numeric id key but leaves the last logged user id unchanged.
        if (!TextUtils.isEmpty(userId)) {
            editor.putString(PREF_KEY_LAST_LOGGED_USER_ID, userId).apply();
        }

        editor.apply();
    }

    public synchronized static void setMarketplaceSeller(int isMarketplaceSeller) {
        // Only 1 means seller; 0 or any other value gives false.
        UserNameManager.isMarketplaceSeller = (isMarketplaceSeller == 1);

        settings.edit().putBoolean(PREF_KEY_MARKETPLACE_SELLER, UserNameManager.isMarketplaceSeller).apply();
    }

    public synchronized static void setPrefKeyMarketplaceSellerLbcx(int isMarketplaceUserLbcx) {
        UserNameManager.isMarketplaceUserLbcx = (isMarketplaceUserLbcx == 1);

        settings.edit().putBoolean(PREF_KEY_MARKETPLACE_SELLER_LBCX,
                UserNameManager.isMarketplaceUserLbcx).apply();
    }

    public synchronized static void setMarketplaceSellerCategories(List<String> categories) {
        marketplaceSellerCategories = categories;
        // Saved as a set, so duplicate categories collapse and order is lost on the next init,
        // while the field keeps the caller's list as given.
        settings.edit().putStringSet(
                PREF_KEY_MARKETPLACE_SELLER_CATEGORIES, new HashSet<>(categories)).apply();
    }

    public synchronized static void setName(String name) {
        UserNameManager.name = name;

        settings.edit().putString(PREF_KEY_NAME, UserNameManager.name).apply();
    }

    public synchronized static void setHasSmsPassword(boolean hasSmsPassword) {
        UserNameManager.hasSmsPassword = hasSmsPassword;
        settings.edit().putBoolean(PREF_KEY_HAS_SMS_PASSWORD, UserNameManager.hasSmsPassword).apply();
    }

    public synchronized static void setFbId(String fbId) {
        UserNameManager.fbId = fbId;

        settings.edit().putString(PREF_KEY_FB_ID, UserNameManager.fbId).apply();
    }

    public synchronized static String getFbId() {
        // Rereads the stored id and refreshes the cached field on each call.
        fbId = settings.getString(PREF_KEY_FB_ID, null);
        return fbId;
    }

    public synchronized static boolean isMarketPlaceSeller() {
        return isMarketplaceSeller;
    }

    public synchronized static boolean isMarketplaceUserLbcx() {
        return isMarketplaceUserLbcx;
    }

    public synchronized static List<String> getMarketplaceSellerCategories() {
        return marketplaceSellerCategories;
    }

    public synchronized static boolean isFBLinked() {
        // Any stored value, even an empty string, counts as linked; only a missing key gives
        // false.
        return getFbId() != null;
    }

    public static boolean isFacebookLoggedIn() {
        // Uses the Facebook SDK's current access token and checks only that one exists.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return (accessToken != null);
    }

    public synchronized static String getNumericUserId() {
        numericUserId = settings.getString(PREF_KEY_NUMERIC_USER_ID, null);
        return numericUserId;
    }

    public synchronized static String getJwt() {
        jwt = settings.getString(PREF_KEY_JWT, null);
        return jwt;
    }

    public synchronized static String getLastLoggedUserId() {
        String lastUserId = settings.getString(PREF_KEY_LAST_LOGGED_USER_ID, null);

        // Fallback when no last id is stored: the current numeric id is returned and saved for
        // later. For example, an empty last id and a numeric id of "42" return "42" and store it.
        // If both are empty, the result is whatever the numeric id read gave, possibly null.
        if (TextUtils.isEmpty(lastUserId)) {
            String numericUserId = getNumericUserId();
            if (!TextUtils.isEmpty(numericUserId)) {
                settings.edit().putString(PREF_KEY_LAST_LOGGED_USER_ID, numericUserId).apply();
            }
            lastUserId = numericUserId;
        }

        return lastUserId;
    }

    /**
     * Carries the values passed to setUser, or all nulls after clearUser.
     */
    public static class UserNameChangedEvent {
        public String username;
        public String userId;
        public String name;
        public String jwt;

        public UserNameChangedEvent(String newUsername, String newUserId, String newName, String newJwt) {
            username = newUsername;
            userId = newUserId;
            name = newName;
            jwt = newJwt;
        }
    }

}
