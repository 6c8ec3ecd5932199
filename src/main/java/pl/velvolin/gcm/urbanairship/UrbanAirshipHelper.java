package pl.velvolin.gcm.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.notifications.DefaultNotificationFactory;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import pl.velvolin.R;
import pl.velvolin.services.UserDetailsSyncIntentService;

/**
 * Helper class that initializes Urban Airship and registers for Push notifications on new install.
 * Handles setting additional tags at runtime.
 */
public class UrbanAirshipHelper {

    private static final String PREF_FILE = "uairship";

    private static final String TAG_UNCONFIRMED_AD = "Unconfirmed Ad";

    /**
     * Takes off UA, sets up notification factory, and checks for a new install.
     * New installations get push enabled by default. The EventBus
     * receiver handles setting tags based on menu response.
     *
     * @param application application context
     */
    public static void init(final Application application) {
        // setInProduction(true) makes Airship use the production key and secret, so the
        // development values are never used.
        AirshipConfigOptions config = new AirshipConfigOptions.Builder()
                .applyDefaultProperties(application)
                .setGcmSender(application.getString(R.string.urban_airship_sender_id))
                .setDevelopmentAppKey(application.getString(R.string.urban_airship_development_key))
                .setProductionAppKey(application.getString(R.string.urban_airship_production_key))
                .setDevelopmentAppSecret(application.getString(R.string.urban_airship_development_secret))
                .setProductionAppSecret(application.getString(R.string.urban_airship_production_secret))
                .setInProduction(true)
                .build();

        // The factory and the version tag are set in the ready callback. Push messages received
        // after this point use the custom factory.
        UAirship.takeOff(application, config, new UAirship.OnReadyCallback() {
            @Override
            public void onAirshipReady(UAirship airship) {

                // Create the notification factory and set the icon
                DefaultNotificationFactory factory = new AtlasNotificationFactory(application);
                factory.setSmallIconId(R.drawable.ic_stat_olx);
                factory.setColor(0);

                // Set the notification factory to use the OLX Notification Factory
                airship.getPushManager().setNotificationFactory(factory);

                refreshVersionTag(application);
            }
        });

        // Runs after takeOff, which UAirship.shared() depends on. The flag is written only after
        // push has been enabled, so this block runs on the first launch only.
        if (isNewInstall(application)) {
            // set up Urban Airship for push by default
            PushManager pushManager = UAirship.shared().getPushManager();
            pushManager.setPushEnabled(true);
            pushManager.setUserNotificationsEnabled(true);
            pushManager.setChannelTagRegistrationEnabled(true);

            setNewInstallFlag(application);
        }

        // The same listener object is registered on every call, so init must run only once per
        // process.
        EventBus.getDefault().register(eventListener);
    }


    /**
     * Refreshes the version tag with a new version if necessary.
     */
    private static void refreshVersionTag(Context context) {
        PushManager pushManager = UAirship.shared().getPushManager();
        // Remove version tag and set up a new tag
        Set<String> tags = new HashSet<>(pushManager.getTags());
        Iterator<String> it = tags.iterator();
        while (it.hasNext()) {
            final String tag = it.next();
            // Drops every tag that starts with a lower-case 'v', not only earlier version tags.
            // Example: "v1.2" is replaced by "v1.3".
            if (!TextUtils.isEmpty(tag) && tag.charAt(0) == 'v') {
                it.remove();
            }
        }
        // If the package lookup fails, the version is empty and the tag is just "v".
        tags.add("v" + getVersion(context));
        pushManager.setTags(tags);
    }

    /**
     * Adds a keyword tag to the user details in urban airship.
     *
     * @param keyword keyword searched for
     */
    public static void addkeywordTag(String keyword) {
        PushManager pushManager = UAirship.shared().getPushManager();
        Set<String> tags = new HashSet<>(pushManager.getTags());
        // Keyword tags build up and are never removed here. Example: "shoes" adds "keyword shoes".
        tags.add("keyword " + keyword);
        pushManager.setTags(tags);
    }

    /**
     * Adds a category tag to user details.
     *
     * @param category current category view if top level, current child category if on child view
     */
    public static void addMainCategoryTag(String category) {
        PushManager pushManager = UAirship.shared().getPushManager();
        Set<String> tags = new HashSet<>(pushManager.getTags());
        tags.add("category " + category);
        pushManager.setTags(tags);
    }

    /**
     * Tags user as logged out if not logged in.
     *
     * @param isLoggedIn if user is logged in or not
     */
    public static void addUserLoggedOutStatus(boolean isLoggedIn) {
        PushManager pushManager = UAirship.shared().getPushManager();
        Set<String> tags = new HashSet<>(pushManager.getTags());
        // A logged-in call leaves the tags unchanged, including any earlier "Logged Out" tag.
        if(!isLoggedIn) {
            tags.add("Logged Out");
            pushManager.setTags(tags);
        }
    }

    /**
     * Sets correct behavior for unconfirmed ads.
     * Tags user with unconfirmed ads if one or more exist.
     *
     * @param unconfirmedAdsCounts number of unconfirmed ads
     */
    public static void setUnconfirmedAdsTag(int unconfirmedAdsCounts) {
        Log.d("UrbanAirship", "setUnconfirmedAdsTag: " + unconfirmedAdsCounts);

        PushManager pushManager = UAirship.shared().getPushManager();
        Set<String> tags = new HashSet<>(pushManager.getTags());
        // A count of zero or less removes the tag. setTags is called in both cases.
        if (unconfirmedAdsCounts > 0) {
            tags.add(TAG_UNCONFIRMED_AD);
        } else {
            tags.remove(TAG_UNCONFIRMED_AD);
        }

        pushManager.setTags(tags);
    }


    /**
     * Checks if this is a new installation or if the app was simply re-opened
     *
     * @param context
     * @return Returns {@code true} if this is a new installation, otherwise it returns {@code false}
     */
    private static boolean isNewInstall(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Defaults to true while the preference is absent, which is the case on first launch and
        // after app data is cleared.
        return preferences.getBoolean("isNewInstall", true);
    }


    /**
     * Sets a flag indicating the app has already been launched.
     *
     * @param context
     */
    private static void setNewInstallFlag(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // apply() writes asynchronously, and the in-memory value is updated at once.
        preferences.edit().putBoolean("isNewInstall", false).apply();
    }


    /**
     * Event listener for the menu load.
     */
    private static Object eventListener = new MenuListener();

    /**
     * A public class, so EventBus may call its method by reflection on the JVM too.
     */
    public static class MenuListener {

        // EventBus finds this method by its name and delivers the event on the main thread. The
        // method must stay public.
        public void onEventMainThread(UserDetailsSyncIntentService.MenuLoadedEvent menuLoadedEvent) {
            UrbanAirshipHelper.setUnconfirmedAdsTag(menuLoadedEvent.data.myOlxCounters.unconfirmedAds);
        }
    }


    /**
     * Obtains the version name from the package and returns it,
     * or an empty string if the package cannot be found.
     *
     * @param context application context
     *
     * @return version name
     */
    private static String getVersion(Context context) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
