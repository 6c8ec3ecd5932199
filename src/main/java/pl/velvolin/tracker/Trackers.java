/*
 * Holds the tracking vocabulary (event names, screen names, action types, referrer sources and
 * numeric type codes) and static entry points that send one view or event to several trackers at
 * once. trackView passes the name to GATracker and then to Ninja. trackEvent also routes a few
 * post-ad and messaging events to GTM and FBTracker before Ninja. trackAppStart does its install
 * and storage work once per process, guarded by a static flag, and detects a first launch through
 * a persisted preference. isPlayServicesAvailable returns true only after checkGooglePlayServices
 * has found a SUCCESS result.
 */
package pl.velvolin.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.solrarel.clm.jninja.Ninja;

import java.util.Date;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.tracker.mixpanel.MixpanelTracker;
import pl.velvolin.tracker.mixpanel.events.AppInstallEvent;
import pl.velvolin.tracker.mixpanel.events.AppOpenEvent;
import pl.velvolin.tracker.trackers.Trackable;
import pl.velvolin.tracker.trackers.events.AppLaunchEvent;
import pl.velvolin.tracker.tune.events.AppOpenTuneEvent;

public class Trackers {

    public static final String ACTION_TOUCH = "touch";
    public static final String ACTION_IMPRESSION = "impression";

    /**
     * Cached result of checkGooglePlayServices, false until that method sees SUCCESS; since the
     * field is public and static, any code in the process can overwrite it, and
     * isPlayServicesAvailable just returns it.
     */
    public static boolean playServicesAvailable = false;

    // ########## TRACK ACTIONS ##########
    public static final String EVENT_CALL = "phone";
	/**
	 * Event names passed to trackEvent; only EVENT_MESSAGE_REPLY_SUCESS and
	 * EVENT_ANSWER_BY_COMMUNICATOR among these get extra routing there, the rest go to Ninja
	 * alone.
	 */
	public static final String EVENT_SMS = "SMS";
	public static final String EVENT_MESSAGE_SENT = "Email sent";
	public static final String EVENT_CLICK_ADD_MOBILE_NUMBER = "Click Add Mobile Number";
	public static final String EVENT_DISPLAY_LOGIN_USERNAME_PROMPT = "Display Login Username Prompt";
	public static final String EVENT_FILL_OUT_SELL_FORM = "fill_out";
    public static final String EVENT_FIRST_SIGN_IN = "first_sign_in";
    public static final String EVENT_CLICK_AD_DETAILS = "click_ad_details";
    public static final String EVENT_CLICK_AD_GALLERY = "click_ad_gallery";
	public static final String EVENT_EDIT_PRICE_ITEM = "reprice_item";
	public static final String EVENT_TAP_SELL_ANOTHER_ITEM = "Tap Sell Another Item";
	public static final String EVENT_CHOOSE_CATEGORY = "Choose_Category";
	public static final String EVENT_SUBMIT_FORM = "Submit_Form";
	public static final String EVENT_CHOOSE_SEARCH = "Choose_Search";
	public static final String EVENT_MESSAGE_SUBMIT_FORM = "Message_Submit_Form";
	public static final String EVENT_MESSAGE_REPLY_VALIDATION_FAIL = "Message_Validation_Fail";
	public static final String EVENT_MESSAGE_REPLY_SUCESS = "Message_Successful_Reply";
	public static final String EVENT_ANSWER_BY_COMMUNICATOR = "Answer_by_communicator";
    public static final String EVENT_BROWSE_NEARBY_ADS = "Browse Nearby Ads";
    public static final String EVENT_BUY_NOW_CLICK = "Buy Now Click";
    public static final String EVENT_REPORT_GOOGLE_AD_ID = "Advertising ID";
    public static final String EVENT_CHAT_SUBMIT_FORM = "Chat_Submit_form";
    public static final String EVENT_NO_RESULT_SEARCH = "no_result";
    public static final String EVENT_CALL_SMS_TRY = "Call/Sms";
    public static final String EVENT_TAP_MANAGE_ADS = "Tap Manage Ads";
    public static final String EVENT_TAP_SELL_BUTTON = "Tap Sell Button";
    public static final String EVENT_TAP_FAVORITE = "Tap - Favorite Ad";
    public static final String EVENT_REGISTRATION_SUCCESS = "registration_success";
    public static final String EVENT_EDIT_AD_FORM = "editing";
    public static final String EVENT_EDIT_AD_SUCCESS = "edited";
    public static final String EVENT_POAD_AD_FORM = "posting";
    public static final String EVENT_POST_AD_LOGGED = "posted_logged";
    public static final String EVENT_POST_AD_NOTLOGGED = "posted_unlogged";

    // ########## Post Ad Events ##########
    public static final String EVENT_POST_AD_STARTED = "Post_Ad_Started";
    /**
     * EVENT_POST_AD_SUCCESS, EVENT_POST_AD_SUCCESS_PAID and EVENT_POST_AD_SUCCESS_HIGHLIGHTED each
     * trigger a GTM push and a purchase log in trackEvent; the photo variants do not.
     */
    public static final String EVENT_POST_AD_SUCCESS_WITH_PHOTO = "Successful_Post_With_Photos";
    public static final String EVENT_POST_AD_SUCCESS_WITHOUT_PHOTO = "Successful_Post_Without_Photos";
    public static final String EVENT_POST_AD_SUCCESS = "Successful_Post";
    public static final String EVENT_POST_AD_SUCCESS_HIGHLIGHTED = "Successful_Post_Promoted";
    public static final String EVENT_POST_AD_SUCCESS_PAID = "Successful_Post_Paid";

    // Facebook Events
    public static final String FACEBOOK_UNLINK = "Settings - Successful Facebook Unlink";
    public static final String FACEBOOK_LINK = "Settings - Successful Facebook Link";
    public static final String FACEBOOK_LOGIN = "Start FB Login - ";

    public static final String EVENT_TAP_ORDER_DASHBOARD = "Tap on Order Dashboard";

    public static final String EVENT_TAP_REFRESH_BUTTON = "Tap Refresh Button";
    public static final String EVENT_TAP_BOOST_BUTTON = "Tap Boost Button";

    public static final String EVENT_EXPRESS_REFRESH_START_OLX_GOLD = "Express Refresh - Tap OLX Gold";
    public static final String EVENT_EXPRESS_REFRESH_SUCCESSFUL_OLX_GOLD = "Express Refresh - Successful OLX Gold";
    public static final String EVENT_EXPRESS_REFRESH_START_IN_APP_BILLING = "Express Refresh - Tap In App";
    public static final String EVENT_EXPRESS_REFRESH_BUY_OLX_GOLD = "Tap Buy OLX Gold";
    public static final String EVENT_EXPRESS_REFRESH_SUCCESSFUL_IN_APP_BILLING = "Express Refesh - Successful In App";

    public static final String EVENT_TAP_ADD_PASSWORD = "Tap Add Password";
    public static final String EVENT_TAP_BUY_NOW_LEARN_MORE = "Tap Buy now Learn more";

    /**
     * Several values here repeat other constants, for example VIEW_PHONE and EVENT_CALL are both
     * "phone" and VIEW_EDIT_FORM_ACTION_TYPE equals EVENT_EDIT_AD_FORM, so string comparisons
     * cannot tell them apart; keep this in mind before changing either one.
     */
    public static final String VIEW_INFO = "info";
    public static final String VIEW_HOME = "home";
    public static final String VIEW_MAIN="main";
    public static final String VIEW_LISTING = "view_listing";
    public static final String VIEW_SEARCH_FORM = "search form";
    public static final String VIEW_AD_VIEW = "ad details";
    public static final String VIEW_CATEGORY_PAGE = "category page";
    public static final String VIEW_PHONE = "phone";
    public static final String VIEW_SMS = "sms";
    public static final String VIEW_PHONE_SMS = "contact dialog";
    public static final String VIEW_AD_PREVIEW = "ad preview";
    public static final String VIEW_AD_MAP = "ad map";
    public static final String VIEW_MESSAGE_FORM = "messageform";
    public static final String VIEW_MESSAGE_SENT = "message sent";
    public static final String VIEW_ABUSE_REPORT = "abuse report";
    public static final String VIEW_PHONE_COPY = "phone_copy"; // copy phone number to clipboard
    public static final String VIEW_PHONE_NEW_CONTACT = "phone_create_contact"; // create new contact
    public static final String VIEW_REGISTRATION = "register";
    public static final String VIEW_ACCOUNT_ANSWER = "myaccount/answer";
    public static final String VIEW_GALLERY_VIEW = "gallery view";
    public static final String VIEW_CHAT = "chat";
    public static final String VIEW_RATE_APP = "rate app";
    public static final String VIEW_UNLOGGED_CONFIRM_PAGE = "posting confirm unlogged";
    public static final String VIEW_POSTING_CONFIRM_PAGE = "posting confirm page";
    public static final String VIEW_EDITING_CONFIRM_PAGE = "editing confirm page";
    public static final String VIEW_EDIT_FORM = "editing form";
    public static final String VIEW_EDIT_FORM_ACTION_TYPE = "editing";
    public static final String VIEW_POST_FORM = "posting form";
    public static final String VIEW_POST_FORM_ACTION_TYPE = "posting";

    public static final String VIEW_MAKE_AN_OFFER = "tap_offer";
    public static final String VIEW_MAKE_AN_OFFER_OK = "tap_offer_ok";
    public static final String VIEW_MYACCOUNT_LOGIN = "myaccount/login";
    public static final String VIEW_MYACCOUNT_MENU = "myaccount/menu";
    public static final String VIEW_OBS_ADS = "observed ads";
    public static final String VIEW_OBS_SEARCH = "observed searches";
    public static final String VIEW_MYACCOUNT_ADS = "myaccount/ads";

    /**
     * Action type names; several match EVENT_ constants (for example "posted_logged" and
     * "edited"), so editing one without the other makes them diverge.
     */
    public static final String VIEW_REFRESHING = "refreshing";
    public static final String VIEW_REFRESHING_ACTION_TYPE = "refreshed";
    public static final String VIEW_BOOST = "boost";
    public static final String VIEW_REDEMPTION = "redemption";
    public static final String VIEW_DEACTIVATE_ACTION_TYPE = "removed";
    public static final String VIEW_DEACTIVATE_CLOSE_AS_SOLD = "close_as_sold";
    public static final String VIEW_DEACTIVATE_CLOSE_AS_NOT_SOLD = "close_as_notsold";
    public static final String VIEW_MAKE_AN_OFFER_ACTION_TYPE = "CLICK_MAKE_OFFER_BUTTON";
    public static final String VIEW_MAKE_AN_OFFER_OK_ACTION_TYPE = "CLICK_MAKE_OFFER_OK_BUTTON";
    public static final String VIEW_MESSAGE_SENT_ACTION_TYPE = "message";
    public static final String VIEW_CHAT_ACTION_TYPE = "CHAT";
    public static final String VIEW_SMS_ACTION_TYPE = "SMS";
    public static final String VIEW_PHONE_ACTION_TYPE = "phone";

    public static final String VIEW_AD_DETAILS_TAP_CHAT_ACTION_TYPE = "tap_chat_via_ad_details";
    public static final String VIEW_AD_DELETED = "ad deleted";
    public static final String VIEW_AD_LISTING_TAP_CHAT_ACTION_TYPE = "tap_chat_via_ad_listing";
    public static final String VIEW_AD_VIEW_ACTION_TYPE = "view_ad_details";
    public static final String VIEW_EDITING_CONFIRM_PAGE_ACTION_TYPE = "edited";
    public static final String VIEW_POSTING_CONFIRM_PAGE_ACTION_TYPE = "posted_logged";
    public static final String VIEW_UNLOGGED_CONFIRM_PAGE_ACTION_TYPE = "posted_unlogged";
    public static final String VIEW_HOME_TAP_SELL_BUTTON_ACTION_TYPE = "tap_sell_button";
    public static final String VIEW_PHONE_SMS_SHOW_CONTACT_DIALOG_ACTION_TYPE = "show_contact_dialog";
    public static final String VIEW_AD_DELETED_ACTION_TYPE = "deleted";
    public static final String VIEW_ABUSE_REPORT_ABUSE_REPORT_ACTION_TYPE = "abuse_report";
    public static final String VIEW_PHONE_VIA_MESSAGE_FORM_ACTION_TYPE = "phone_via_message_form";
    public static final String VIEW_SMS_VIA_MESSAGE_FORM_ACTION_TYPE = "sms_via_message_form";
    public static final String VIEW_AD_MAP_TAP_MAP_ACTION_TYPE = "tap_ad_map";
    public static final String VIEW_SEARCH_FORM_TAP_SEARCH_FILTER_ACTION_TYPE = "tap_search_filter";

    public static final String VIEW_CUSTOM_AD_ACTION_TYPE = "custom_ad_click";

    public static final String VIEW_OBS_ADS_TAP_FAVORITE_AD_ACTION_TYPE = "tap_favorite_ad";
    public static final String VIEW_OBS_SEARCH_TAP_FAVORITE_SEARCH_ACTION_TYPE = "tap_favorite_search";
    public static final String VIEW_OPEN_APP_ACTION_TYPE = "open_app";


    /**
     * Numeric codes kept as strings, so they are sent and compared as text; the values must stay
     * exactly as written.
     */
    public static final String TRACKING_ID_PCN = "78";
    public static final String TRACKING_TYPE_CALL = "70";
    public static final String TRACKING_TYPE_SMS = "71";
    public static final String TRACKING_TYPE_CHAT_SENT = "73";
    public static final String TRACKING_TYPE_PM_SENT = "43";
    public static final String TRACKING_TYPE_PM_SENT_GUEST = "44";

    public static final String TYPE_MAKE_OFFER = "83";
    public static final String TYPE_MAKE_OFFER_OK = "84";

    /**
     * Integer counterparts of the organic (1) and nearby (2) self-promotion sources.
     */
    public static final int SELF_PROMOTION_CATEGORY_ORGANIC_VALUE = 1;
    public static final int SELF_PROMOTION_CATEGORY_NEARBY_VALUE = 2;

    // ########## TRACK SOURCE (where from ad view etc.) ##########
    /* source "browse listing" ad_source=values =""browse_listing" -
         tapping an ad/listing:
        1) normal search listing page
        2) search directly from category listing page. listing of ads based on search
     */
    public static final String REFERRER_AD_BROWSE_LISTING = "browse_listing";

    /* source "search listing" ad_source=values =""search_listing" -
      screen shows ad from search, not from browse category listing or search category listing
     // Search listing (based on search not categories) from landing page (home page)
      */
    public static final String REFERRER_AD_SEARCH_LISTING = "search_listing";

    /* source "user profile" ad_source=values =""user_profile" - screen shows ad from user profile.
    Tap ad in ad from user profile page
     */
    public static final String REFERRER_AD_USER_PROFILE = "user_profile";

    /* source "buy_now" ad_source=values =""buy_now" - screen shows ad from buy now listing
     */
    public static final String REFERRER_AD_BROWSE_BUY_NOW = "buy_now";

    /* source "nearby" ad_source=values =""nearby" - screen shows nearby ads.
     */
    public static final String REFERRER_AD_NEARBY = "nearby";

    /* source "organic" ad_source=values =""organic" - screen shown ads from a self promotion frame of "organic".
     */
    public static final String REFERRER_AD_ORGANIC = "organic";

    /* source "feed_all" - ad opened from the feed of all ads.
     */
    public static final String REFERRER_AD_FEED_ALL_ADS = "feed_all";

    /* source "feed_interests" - ad opened from the interests feed.
     */
    public static final String REFERRER_AD_FEED_INTEREST = "feed_interests";

    /**
     * Push Notification app receive ad (opened) from push notification.
     */
    public static final String REFERRER_AD_PUSH_NOTIFICATION = "push_notification";

    public static final String INSTALL_REFERRER = "refstore";

    /**
     * Process-wide flag, false again after every process restart; the first trackAppStart call
     * sets it, which keeps the install, storage and "Open App" work to one run per process.
     */
    private static boolean sentAppStartEvent = false;

    /**
     * Same view name goes to both trackers in this order, with no check for a null or empty name.
     */
    public static void trackView(Context context, String view) {
        GATracker.trackView(context, view);
        Ninja.trackView(view);
    }

    /**
     * Tracks the app start; the install and storage data are sent only once per process.
     */
    public static void trackAppStart(Context context) {
        // Built on every call, but filled differently: the first call in a process adds
        // first-launch and storage data, while later calls only mark it as not a first launch.
        final AppOpenEvent appOpenEvent = new AppOpenEvent();
        if (!sentAppStartEvent) {
            // Reached only on the first call in the process, because sentAppStartEvent is set
            // right after these two calls.
            GATracker.trackEvent("Open App");
            Ninja.trackAppStart();
            sentAppStartEvent = true;

            //check if this is first app open
            if (Trackers.checkIfFirstAppRun(context)) {
                appOpenEvent.setFirstAppLaunch(true);
                appOpenEvent.setFirstAppLaunchDate(new Date());
                new AppInstallEvent().track();
            }

            // getAvailableStorage is called twice, each time with a fresh StatFs query, so the two
            // reported values can differ if free space changes in between.
            appOpenEvent.setStorageAvailable(getAvailableStorage());
            Ninja.addParam("available_storage", getAvailableStorage());


        } else {
            // On later calls no storage value or launch date is set, so only the first call
            // carries them.
            appOpenEvent.setFirstAppLaunch(false);
        }

        // Whether the open event is sent at all is up to MixpanelTracker.shouldTrackOpenApp, and
        // updateLastAppOpen runs only when it was sent.
        if (MixpanelTracker.shouldTrackOpenApp(context)) {
            // getOpenSource() must return a non-null value here, because toString is called on it
            // directly.
            appOpenEvent
                .setPlatform("android")
                .setAppOpenSource(TablicaApplication
                    .getApp()
                    .getRouting()
                    .getOpenSource().toString())
                .track();

            MixpanelTracker.updateLastAppOpen(context);
        }

        // These two run on every call, outside both the once-per-process guard and the Mixpanel
        // gate.
        new AppLaunchEvent().setVisitorId(UserNameManager.getNumericUserId()).track(context);
        new AppOpenTuneEvent().track();
    }

    /**
     * Passes a null value, so Ninja.addParam("value", null) still runs for events tracked without
     * a value.
     */
    public static void trackEvent(Context context, String event) {
        trackEvent(context, event, null);
    }

    /**
     * Extra routing is chosen by exact match on the event name, and every event then falls through
     * to Ninja. For example, EVENT_POST_AD_SUCCESS with value "123" pushes to GTM, logs a
     * purchase, sets adId=123, sets value=123 and tracks the event. EVENT_POAD_AD_FORM only adds a
     * checkout log before Ninja.
     */
    public static void trackEvent(Context context, String event, String value) {
        if (EVENT_POST_AD_SUCCESS.equals(event)) {
            GTM.pushEvent(context, event);
            // Track predefined Facebook purchase event
            FBTracker.log(context, "fb_mobile_purchase");
            // For this event the value is taken as the ad id, so the same string reaches Ninja
            // both as adId and, below, as value.
            Ninja.addParam("adId", value);
        } else if (EVENT_POST_AD_SUCCESS_PAID.equals(event)) {
            GTM.pushEvent(context, event);
            // Track predefined Facebook purchase event
            FBTracker.log(context, "fb_mobile_purchase");
        } else if (EVENT_POST_AD_SUCCESS_HIGHLIGHTED.equals(event)) {
            GTM.pushEvent(context, event);
            // Track predefined Facebook purchase event
            FBTracker.log(context, "fb_mobile_purchase");
        } else if (EVENT_MESSAGE_REPLY_SUCESS.equals(event)) {
            GTM.pushEvent(context, event);
            Ninja.addParam("adId", value);
        } else if (EVENT_ANSWER_BY_COMMUNICATOR.equals(event)) {
            GTM.pushEvent(context, event);
        } else if (EVENT_POAD_AD_FORM.equals(event)) {
            // Track predefined Facebook checkout initiated event
            FBTracker.log(context, "fb_mobile_initiated_checkout");
        }
        // Runs for every event, including those routed above.
        Ninja.addParam("value", value);
        Ninja.trackEvent(event);
    }

    /**
     * Does not query the device; it stays false until checkGooglePlayServices has run.
     */
    public static boolean isPlayServicesAvailable() {
        return playServicesAvailable;
    }

    public static void checkGooglePlayServices(Context context) {
        // Any result other than SUCCESS, such as a missing, disabled or outdated service, sets the
        // flag to false.
        int checkResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (checkResult != ConnectionResult.SUCCESS) {
            playServicesAvailable = false;
        } else {
            playServicesAvailable = true;
        }
    }

	/**
	 * checks if this is a first time app run. If no shared prefs value exists for the key it creates it and returns true, otherwise returns false
	 */
	private static boolean checkIfFirstAppRun(Context context) {
		// A missing "firstAppRun" key reads as false, which is what marks a first run.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean isFirstRun = false;
		if (!prefs.getBoolean("firstAppRun", false)) {
			isFirstRun = true;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("firstAppRun", true);
			// apply() writes to disk in the background but updates the in-memory preferences at
			// once, so a second call in the same process already returns false.
			editor.apply();
		}

		return isFirstRun;
	}

    /**
     * Creates the schema by reflection, so the class needs an accessible no-argument constructor.
     * If it can't be created, the stack trace is printed, nothing is tracked and the caller gets
     * no exception.
     */
    public static <T extends Trackable> void track(Class<T> schemaClass, Context context) {
        try {
            T schema = schemaClass.newInstance();
            schema.track(context);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static String getAvailableStorage() {
        // Uses the external storage path; both StatFs getters return int, so the cast to long
        // before multiplying prevents int overflow, as in 4096 bytes times 2,000,000 blocks giving
        // 8,192,000,000.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long bytesAvailable = (long) stat.getBlockSize() *
                stat.getAvailableBlocks();
        // Integer division yields whole megabytes, truncated, as a decimal string: 8,192,000,000
        // bytes becomes "7812".
        return "" + bytesAvailable / (1024 * 1024);
    }
}
