package com.syletia.apollo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.VisibleForTesting;

/**
 * Static wrapper over one private preferences file. setContext must run first, or
 * sharedPreferences throws NullPointerException.
 */
public class PreferencesManager {

  // Apollo shared preferences tag
  private static final String APOLLO_CONFIG_TAG = "ApolloConfig";

  // Apollo's SDK config tag
  private static final String SDK_CONFIG_TAG = "SDKConfig";

  // Apollo's Last fetch's ETag Tag
  private static final String SDK_CONFIG_ETAG_TAG = "SDKConfigETag";

  // SDK Config Last Fetch Time Tag
  private static final String LAST_FETCH_TAG = "SDKConfigLastFetch";

  // Apollo's default SDK config
  private static final String DEFAULT_CONFIG = "";

    //DataSaver enabled
  private static final String DATA_SAVER_ENABLED_TAG = "DataSaverEnabled";

  // Apollo's application context
  private static Context mContext = null;

  /**
   * Sets Apollo's application context
   * @param appContext the app's context to obtain shared preferences
   */
  public static void setContext(Context appContext) {
    // The static field holds this context for the process lifetime, so it should be the
    // application context.
    mContext = appContext;
  }

  /**
   * Gets apollo's shared preferences
   * @return the relevant shared preferences for Apollo
   */
  @VisibleForTesting
  static SharedPreferences sharedPreferences() {
    return mContext.getSharedPreferences(APOLLO_CONFIG_TAG, Context.MODE_PRIVATE);
  }

  /**
   * Gets SDK config preference
   * @return API SDK Config, empty string if not set
   */
  public static String getSDKConfig() {
    SharedPreferences prefs = sharedPreferences();
    return prefs.getString(SDK_CONFIG_TAG, DEFAULT_CONFIG);
  }

  /**
   * Gets the SDK Config Etag to be used in next fetch
   * @return ETag if set, empty string otherwise
   */
  public static String getSDKConfigETag() {
    SharedPreferences prefs = sharedPreferences();
    return prefs.getString(SDK_CONFIG_ETAG_TAG, "");
  }

  /**
   * Gets the last fetch timestamp (in UTC Milliseconds)
   * @return 0 if not set
   */
  public static long getLastFetch() {
    SharedPreferences prefs = sharedPreferences();
    // 0 means no fetch has been recorded.
    return prefs.getLong(LAST_FETCH_TAG, 0);
  }

  /**
   * Sets the last fetch timestamp (in UTC Milliseconds)
   */
  public static void setLastFetch() {
    SharedPreferences.Editor editor = sharedPreferences().edit();
    editor.putLong(LAST_FETCH_TAG, System.currentTimeMillis());
    commitChanges(editor);
  }

  /**
   * Set the SDKConfig Etag
   * @param SDKconfigETag The etag, not set if null.
   */
  public static void setSDKConfigETag(String SDKconfigETag) {
    // A null ETag leaves the stored one in place.
    if (SDKconfigETag != null) {
      SharedPreferences.Editor editor = sharedPreferences().edit();
      editor.putString(SDK_CONFIG_ETAG_TAG, SDKconfigETag);
      commitChanges(editor);
    }
  }

  /**
   * Commits the changes made to the Shared Preferences
   * @param editor The editor with the changes
   */
  public static void commitChanges(SharedPreferences.Editor editor) {
    // apply updates memory at once and writes to disk asynchronously, so a process kill right
    // after can lose the write.
    editor.apply();
  }

  /**
   * Sets SDK config preference
   * @param SDKconfig API SDK Config
   */
  public static void setSDKConfig(String SDKconfig) {
    // A null config leaves the stored config and fetch time unchanged.
    if (SDKconfig != null) {
      SharedPreferences.Editor editor = sharedPreferences().edit();
      // Newlines are stripped before storing. The fetch time goes into the same edit, so both are
      // applied together.
      editor.putString(SDK_CONFIG_TAG, SDKconfig.replace("\n", ""));
      editor.putLong(LAST_FETCH_TAG, System.currentTimeMillis());
      commitChanges(editor);
    }
  }

  /**
   * Gets the Data Saver Boolean Preference
   * @return Data saver is enabled or not.
   */
  public static boolean getDataSaverEnabled() {
    SharedPreferences prefs = sharedPreferences();
    // false is returned both when the value is off and when it was never set.
    return prefs.getBoolean(DATA_SAVER_ENABLED_TAG, false);
  }

  /**
   * Sets the Data Saver Boolean Preference
   * @param dataSaverEnabled true or false
   */
  public static void setDataSaverEnabled(boolean dataSaverEnabled) {
    SharedPreferences.Editor editor = sharedPreferences().edit();
    editor.putBoolean(DATA_SAVER_ENABLED_TAG, dataSaverEnabled);
    commitChanges(editor);
  }

  /**
   * Checks whether the Data saver has been set already.
   * @return if the Data Saver is in the preferences
   */
  public static boolean hasSetDataSaverEnabledAlready() {
    // This separates "never set" from "set to false", which getDataSaverEnabled cannot do.
    return sharedPreferences().contains(DATA_SAVER_ENABLED_TAG);
  }
}
