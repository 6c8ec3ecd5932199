/*
 * Holds the parameter names of a remote configuration and one shared RemoteConfig instance whose
 * getters answer feature flags and values by key. getInstance creates a base instance on first
 * use, and setInstance replaces it, so callers that always go through getInstance get whichever
 * implementation was stored last. In this class every getter returns a fixed default of false,
 * zero or an empty string, whatever key is passed, and fetch does nothing, so real values come
 * only from a subclass that overrides them. responseToObject is the one method with working logic:
 * it turns JSON text into a BadgeCampaign with Jackson.
 */
package pl.velvolin.tracker;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import pl.velvolin.data.firebase.BadgeCampaign;

public class RemoteConfig {

    /**
     * Each KEY constant is the parameter name a caller passes to getBoolean, getString or getLong.
     * Constant names and their string values do not always match, for example
     * KEY_AFS_AD_LISTING_ENABLED is "afs_enabled", so look a parameter up by its string value
     * rather than by the constant name.
     */
    public static final String KEY_APPUPDATE_ENABLED = "appupdate_enabled";
    public static final String KEY_APPUPDATE_PACKAGE_ID = "appupdate_package_id";
    public static final String KEY_APPUPDATE_VERSION_CODE = "appupdate_versioncode";
    public static final String KEY_APPUPDATE_LINK_ENABLED = "appupdate_link_enabled";
    public static final String KEY_APPUPDATE_LINK_TEXT = "appupdate_link_text";
    public static final String KEY_APPUPDATE_LINK_URL = "appupdate_link_url";
    public static final String KEY_APPUPDATE_SKIP_ENABLED = "appupdate_skip_enabled";
    public static final String KEY_WINTOGETHER_ENABLED = "wintogether_enabled";
    public static final String KEY_WINTOGETHER_VERSION_CODE = "wintogether_versioncode";
    public static final String KEY_MARKETPLACE_ENABLED = "marketplace_enabled";
    public static final String KEY_MARKETPLACE_CATEGORIES = "marketplace_categories";
    public static final String KEY_MARKETPLACE_TIP = "marketplace_tip";
    public static final String KEY_MARKETPLACE_CATEGORY_TIP = "marketplace_category_tip";
    public static final String KEY_NATIVE_AD_INTERVAL = "nativead_ad_interval";
    public static final String KEY_NATIVE_AD_MAX_ADS = "nativead_max_ads";
    public static final String KEY_ONE_WEB_DOMAIN = "one_web_domain";
    public static final String KEY_FACEBOOK_AD_LISTING_ENABLED = "facebook_ad_listing_enabled";
    public static final String KEY_AFS_AD_LISTING_ENABLED = "afs_enabled";
    public static final String KEY_FACEBOOK_AD_LISTING_INTERVAL = "facebook_ad_listing_interval";
    public static final String KEY_AFS_AD_LISTING_INTERVAL = "afs_interval";
    public static final String KEY_FACEBOOK_AD_LISTING_PLACEMENT_ID = "facebook_ad_listing_placement_id";
    public static final String KEY_FACEBOOK_AD_DETAILS_ENABLED = "facebook_ad_details_enabled";
    public static final String KEY_FACEBOOK_AD_DETAILS_PLACEMENT_ID = "facebook_ad_details_placement_id";
    public static final String KEY_FACEBOOK_AD_GALLERY_ENABLED = "facebook_ad_gallery_enabled";
    public static final String KEY_FACEBOOK_AD_GALLERY_PLACEMENT_ID = "facebook_ad_gallery_placement_id";
    public static final String KEY_POST_AD_SUGGEST_PRICE = "postad_suggest_price";
    public static final String KEY_POST_AD_CAMERA_FIRST = "postad_camera_first";
    public final static String KEY_MANDATORY_LOGIN_BACKGROUND = "mandatory_login_background";
    public static final String KEY_GEOLOCATION_ENABLED = "geolocation_enabled";
    public static final String KEY_GEOLOCATION_NOTIFY_PERMISSION = "geolocation_notify_permission";
    public static final String KEY_GEOLOCATION_NOTIFY_GPS_HOME = "geolocation_notify_gps_home";
    public static final String KEY_GEOLOCATION_NOTIFY_GPS_CHOOSER = "geolocation_notify_gps_chooser";
    public static final String KEY_POST_AD_AUTOSUGGEST_CATEGORY = "postad_autosuggest_category";
    public static final String KEY_GEOLOCATION_KEYWORD_SEARCH_WITH_COORDS = "geolocation_keywordsearchwithcoords";
    public static final String KEY_INAPPBILLING_ENABLED = "inappbilling_enabled";
    public static final String KEY_INAPPBILLING_VERSION_CODE = "inappbilling_versioncode";
    public static final String KEY_CHAT_V1_REFRESH_INTERVAL = "chat_v1_refresh_interval";
    public static final String KEY_POST_AD_HIDE_LOCATION = "postad_hide_location";
    public static final String KEY_ONBOARDING_MINIMUM_INTERESTS = "onboarding_minimum_interests";
    public static final String KEY_ONBOARDING_MAXIMUM_INTERESTS = "onboarding_maximum_interests";
    public static final String KEY_COD_ENABLED = "cod_enabled";
    public final static String KEY_DFP_AD_UNIT_ID_GALLERY = "dfp_banner_ad_unit_id_gallery";
    public final static String KEY_DFP_AD_DETAILS_BANNER_ENABLED = "dfp_ad_details_banner_enabled";
    public final static String KEYS_DFP_AD_DETAILS_BANNER_AD_UNIT_ID = "dfp_ad_details_banner_ad_unit_id";
    public final static String KEY_DFP_AD_DETAILS_BIG_BANNER_ENABLED = "dfp_ad_details_big_banner_enabled";
    public final static String KEY_DFP_AD_DETAILS_BIG_BANNER_AD_UNIT_ID = "dfp_ad_details_big_banner_ad_unit_id";
    public final static String KEY_DFP_AD_LISTING_NATIVE_ADS_ENABLED = "dfp_ad_listing_native_ads_enabled";
    public final static String KEY_AD_FEED_TAB_ORDER = "ad_feed_tab_order";
    public final static String KEY_DFP_AD_LISTING_AD_UNIT_ID = "dfp_ad_listing_ad_unit_id";
    public final static String KEY_DFP_AD_LISTING_INTERVAL = "dfp_ad_listing_interval";
    public final static String KEY_MUTUAL_RATING_ENABLED = "mutualrating_enabled";
    public final static String KEY_MUTUAL_RATING_MODRATING = "mutualrating_modrating";
    public final static String KEY_GEOLOCATION_SOURCE = "geolocation_source";
    public final static String KEY_CONFIG_UPDATE_INTERVAL = "config_update_interval";
    public final static String KEY_ADMOB_ENABLED = "admob_enabled";
    public final static String KEY_ADMOB_TEST_MODE = "admob_test_mode";
    public final static String KEY_MIXPANEL_ENABLED = "mixpanel_enabled";
    public final static String KEY_MOPUB_ENABLED = "mopub_enabled";
    public final static String KEY_MOPUB_VERSION_CODE = "mopub_versioncode";
    public final static String KEY_MOPUB_ID_AD_DETAILS = "mopub_id_addetails";
    public final static String KEY_MOPUB_ID_GALLERY = "mopub_id_gallery";
    public final static String KEY_MOPUB_ID_NO_RESULTS = "mopub_id_noresults";
    public final static String KEY_AD_BANNER_SCREEN_LISTING = "adbanner_screen_listing";
    public final static String KEY_AD_BANNER_SCREEN_GALLERY = "adbanner_screen_gallery";
    public final static String KEY_AD_BANNER_SCREEN_AD_DETAILS = "adbanner_screen_addetails";
    public final static String KEY_AD_BANNER_SCREEN_NO_RESULTS = "adbanner_screen_noresults";
    public final static String KEY_USERNAME_LOGIN_DIALOG_ENABLED = "username_login_dialog_enabled";
    public final static String KEY_USERNAME_ERROR_ENABLED = "username_login_error_enabled";
    public static final String KEY_REAL_ESTATE__ENABLE = "real_estate_in_homepage_enabled";
    public static final String KEY_REAL_ESTATE_PERCENT = "real_estate_in_homepage_percent";

    // Firebase
    public static final String KEY_FIREBASE_ANALYTICS_ENABLED = "firebase_analytics_enabled";
    public static final String KEY_FIREBASE_ANALYTICS_EVENTS = "firebase_analytics_events";
    public static final String KEY_FIREBASE_PAYWALL_THRESHOLD = "paywall_threshold";

    //XMPP
    public static final String KEY_XMPP_MANUAL_SYNC = "xmpp_manual_sync";
    public static final String KEY_XMPP_IGNORE_BLOCKED_MESSAGES = "xmpp_ignore_blocked_messages";

    //Cyber security
    public static final String KEY_CYBER_SECURITY_ENABLED = "cybersecurity_enabled";
    public static final String KEY_CYBER_SECURITY_URL = "cybersecurity_url";
    public static final String KEY_CYBER_SECURITY_TEXT = "cybersecurity_link_text";

    //In app billing
    public static final String KEY_IN_APP_BILLING_BOOST = "inappbilling_boost";

    //Badge recommended
    public static final String KEY_BADGE_RECOMMENDED = "badge_campaign";
    public static final String KEY_BADGE_RECOMMENDED_ENABLED = "badge_recommended_enabled";

    //Homepage personalization
    public static final String KEY_HOMEPAGE_PERSONALIZATION_ENABLED = "homepage_personalization_enabled";
    public static final String KEY_HOMEPAGE_PERSONALIZATION_PERCENT = "homepage_personalization_percent";
    public static final String KEY_HOMEPAGE_PERSONALIZATION_DAY = "homepage_personalization_day";

    //Ad listing proximity
    public static final String KEY_AD_LISTING_PROXIMITY = "ad_listing_proximity";
    public static final String KEY_AD_LISTING_PROXIMITY_SHOW_MORE = "ad_listing_proximity_show_more";

    /**
     * Shared instance behind getInstance and setInstance. It is static and package-private, and it
     * stays null until one of those two methods first runs.
     */
    static RemoteConfig remoteConfig;

    /**
     * Does nothing in this class, and nothing here calls it, so any refresh of values happens only
     * in an override that callers invoke themselves.
     */
    public void fetch() {
        // override when needed
    }

    /**
     * Carries no data, so its type alone is the signal that configuration values changed. Nothing
     * in this class creates or sends one.
     */
    public static class RemoteConfigUpdatedEvent {
    }

    /**
     * Parses JSON text into a BadgeCampaign with a new ObjectMapper on each call. Any IOException,
     * which in Jackson includes malformed JSON, is printed and turned into a null result, so
     * callers must check for null rather than catch an exception.
     */
    public BadgeCampaign responseToObject(String response) {
        BadgeCampaign campaign;
        try {
            campaign = new ObjectMapper().readValue(response, BadgeCampaign.class);
        } catch (IOException e) {
            e.printStackTrace();
            campaign = null;
        }
        return campaign;
    }

    /**
     * Fixed default that reports app updates as disabled for this base class.
     */
    public boolean getAppUpdateEnabled() {
        return false;
    }

    /**
     * Returns 0. Android version codes are positive, so if this is compared against the installed
     * code, it is never the larger one.
     */
    public long latestAppVersionCode() {
        return 0;
    }

    /**
     * Creates a base RemoteConfig only when nothing is stored yet, then returns that same object
     * on later calls. For example, setInstance(custom) followed by getInstance() returns custom.
     * If getInstance() runs first and setInstance(custom) runs later, callers that kept the
     * earlier reference still hold the base instance.
     */
    public static RemoteConfig getInstance() {
        if (remoteConfig == null) {
            remoteConfig = new RemoteConfig();
        }
        return remoteConfig;
    }

    /**
     * Replaces the shared instance and returns the value just stored. Passing null clears it, so
     * the next getInstance builds a fresh base RemoteConfig.
     */
    public static RemoteConfig setInstance(RemoteConfig remoteConfig) {
        return RemoteConfig.remoteConfig = remoteConfig;
    }

    /**
     * Fixed default: these feature checks report disabled without reading any key, so only an
     * override can turn them on.
     */
    public boolean winTogetherEnabled() {
        return false;
    }

    /**
     * Same fixed default as winTogetherEnabled: billing reads as disabled unless a subclass
     * answers otherwise.
     */
    public boolean inAppBillingEnabled() {
        return false;
    }

    /**
     * Same fixed default: reads as disabled regardless of KEY_MOPUB_ENABLED or any other key.
     */
    public boolean mopubEnabled() {
        return false;
    }

    /**
     * Returns false for every key, including unknown ones. Unless a subclass overrides it, every
     * boolean flag read through it is off.
     */
    public boolean getBoolean(String key) {
        return false;
    }

    /**
     * Returns an empty string for every key, never null, so a result from this default can be used
     * with string methods without a null check.
     */
    public String getString(String key) { return ""; }

    /**
     * Returns zero for every key. Any interval, count or threshold read through this default is 0,
     * so callers that divide by it or loop on it must handle zero.
     */
    public long getLong(String key) {
        return 0;
    }

}
