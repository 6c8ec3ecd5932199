/*
 * Keeps user and session settings in static fields with getters and setters. These cover the
 * rate-dialog flag, the list type, location suggestion state and the location list, the push
 * registration id, the device token, and the category and parameter versions. The values last only
 * as long as the process, except that setParametersVersion also saves the parameters version to
 * preferences.
 */
package pl.velvolin.logic;

import java.util.List;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.config.AppConfig;
import pl.velvolin.data.LocationAutocompleteData;
import pl.velvolin.helpers.Preferences;

public class UserManager {

	public static void setViewTypeByString(String viewType){
	}
	
	public static Boolean getIsRateDialogDisplayed() {
		return isRateDialogDisplayed;
	}

	public static void setIsRateDialogDisplayed(Boolean isRateDialogDisplayed) {
		UserManager.isRateDialogDisplayed = isRateDialogDisplayed;
	}

	/**
	 * Returns the protected field, which starts as an empty string and has no setter in this
	 * class.
	 */
	public static String getNotificationsCount() {
		return notificationsCount;
	}

	/**
	 * Boxed flag starting at false; setIsRateDialogDisplayed accepts null, and the getter then
	 * returns it.
	 */
	protected static Boolean isRateDialogDisplayed = false;

	public static void setListType(int type) {
		UserManager.listType = type;
	}

	public static int getListType() {
		return UserManager.listType;
	}

	public static boolean getUserChangedListType() {
		return userChangedListType;
	}

	public static void setUserChangedListType(boolean userChangedListType) {
		UserManager.userChangedListType = userChangedListType;
	}

	public static boolean isUserLocationSuggested() {
		return userLocationSuggested;
	}

	public static void setUserLocationSuggested(boolean userLocationSuggested) {
		UserManager.userLocationSuggested = userLocationSuggested;
	}

	public static List<LocationAutocompleteData> getUserLocation() {
		return userLocation;
	}

	public static void setUserLocation(List<LocationAutocompleteData> userLocation) {
		UserManager.userLocation = userLocation;
	}

	protected static String notificationsCount = "";
	protected static boolean userLocationSuggested = false;
	protected static List<LocationAutocompleteData> userLocation;
	protected static String GCMRegId = "";
	protected static String deviceToken = "";

	protected static int categoryVersion = 0;
	protected static int parametersVersion = 0;
	/**
	 * The default is read from AppConfig once, when the class is initialized.
	 */
	protected static int listType = AppConfig.getDefaultListType();
	protected static boolean userChangedListType = false;

	public static String getGCMRegId() {
		return GCMRegId;
	}

	public static void setGCMRegId(String gCMRegId) {
		GCMRegId = gCMRegId;
	}

	public static String getDeviceToken() {
		return deviceToken;
	}

	public static void setDeviceToken(String deviceToken) {
		UserManager.deviceToken = deviceToken;
	}

	public static int getCategoryVersion() {
		return categoryVersion;
	}
	
	public static int getParametersVersion() {
		return parametersVersion;
	}	

	public static void setCategoryVersion(int categoryVersion) {
		UserManager.categoryVersion = categoryVersion;
    }

    public static void setParametersVersion(int parametersVersion) {
        UserManager.parametersVersion = parametersVersion;
        // Only this version is saved, under the key parameters_version; the category version stays
        // in memory.
        Preferences.setPreference(TablicaApplication.getContext(), "parameters_version", parametersVersion);
    }
}
