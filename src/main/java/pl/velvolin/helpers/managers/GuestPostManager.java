/*
 * Keeps the guest-post username, ad id and new-user flag in a private preferences file, with an
 * in-memory copy. getData loads the copy once, setData replaces it and writes through, and
 * clearData drops both. hasData reads the stored ad id key directly, not the copy.
 */
package pl.velvolin.helpers.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class managing SharedPreferences based information for guest posting
 *
 */
public class GuestPostManager {
	private static final String PREF_FILE = "guestPost";
	private static final String PREF_KEY_USER_NAME = "username";
	private static final String PREF_KEY_AD_ID = "adId";
	private static final String PREF_KEY_NEW_USER = "newUser";

	/**
	 * Opened from the first context passed in and reused for all later calls.
	 */
	protected static SharedPreferences preferences;
	private static GuestPostSetting cachedSetting;
	
	public static GuestPostSetting getData(Context context) {
		// Later calls return the same object, so field changes made by one caller are seen by
		// every reader until setData or clearData runs.
		if(cachedSetting == null) {
			cachedSetting = new GuestPostSetting();
			SharedPreferences settings = getPreferences(context);
			cachedSetting.username = settings.getString(PREF_KEY_USER_NAME,"");
			cachedSetting.adId = settings.getString(PREF_KEY_AD_ID,"");
			// Missing keys give empty strings and false.
			cachedSetting.isNewUser = settings.getBoolean(PREF_KEY_NEW_USER, false);
		}
		return cachedSetting;
	}
	
	public static void setData(Context context, String adId, String username, boolean isNewUser) {
		cachedSetting = new GuestPostSetting();
		cachedSetting.username = username;
		cachedSetting.adId = adId;
		cachedSetting.isNewUser = isNewUser;
		
		// apply writes asynchronously, but the cached copy is already current, so getData sees the
		// new values at once.
		getPreferences(context).edit()
		.putString(PREF_KEY_USER_NAME, username)
		.putString(PREF_KEY_AD_ID, adId)
		.putBoolean(PREF_KEY_NEW_USER, isNewUser)
		.apply();
	}
	
	public static boolean hasData(Context context) {
		return getPreferences(context).contains(PREF_KEY_AD_ID);
	}
	
	public static void clearData(Context context) {
		cachedSetting = null;
		getPreferences(context).edit()
		.clear()
		.apply();
	}


	private static SharedPreferences getPreferences(Context context) {
		if(preferences == null) {
			preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
		}
		return preferences;
	}

	public static class GuestPostSetting
	{
		public String adId;
		public String username;
		public boolean isNewUser;
	}
}
