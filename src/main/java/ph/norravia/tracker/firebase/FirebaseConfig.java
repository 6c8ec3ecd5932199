/*
 * Backs the app-wide RemoteConfig with Firebase Remote Config and limits fetches to once a day
 * through a timestamp kept in shared preferences. init must run before any getter or fetch, since
 * it registers this object as the RemoteConfig instance and creates firebaseConfig with local
 * defaults. fetch checks the stored time and starts an asynchronous fetch. On success it activates
 * the values and posts RemoteConfigUpdatedEvent on EventBus. The feature checks combine a remote
 * on/off flag with a minimum version code compared against the installed app.
 */
package ph.norravia.tracker.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import de.greenrobot.event.EventBus;

import ph.com.ralbevo.app.R;

import pl.velvolin.tracker.RemoteConfig;

public class FirebaseConfig extends RemoteConfig {
    private final static boolean DEBUG = true;
    private final static String TAG = "RemoteConfig";

    private final static String PREF_FILE = "updateService";
    private final static String KEY_LAST_UPDATE = "fireBaseLastUpdate";
    /**
     * Counted in seconds, not milliseconds: both the stored timestamp and the fetch cache expiry
     * use seconds.
     */
    private final static int UPDATE_DURATION = 60 * 60 * 24; // 24 hours

    private Context context;
    private FirebaseRemoteConfig firebaseConfig;
    private SharedPreferences preferences;

    public FirebaseConfig(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public void init() {
        if (DEBUG) Log.d(TAG, "Init FirebaseConfig");
        long start = System.nanoTime();

        // From here on RemoteConfig.getInstance() returns this object, which
        // FirebaseTracker.shouldTrack reads from.
        RemoteConfig.setInstance(this);

        firebaseConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseConfig.setConfigSettings(settings);

        // Local defaults
        firebaseConfig.setDefaults(R.xml.firebase_default_config);

        if (DEBUG) {
            long init = (System.nanoTime() - start) / 1000;
            Log.d(TAG, "  init time: " + init);
        }
    }

    @Override
    public void fetch() {
        if (!isReadyForUpdate()) {
            if (DEBUG) Log.d(TAG, "Firebase not yet ready for update");

            return;
        }

        if (DEBUG) Log.d(TAG, "Starting fetch...");

        // The argument is the cache expiry in seconds, so values cached less than a day ago are
        // served without a network call.
        firebaseConfig.fetch(UPDATE_DURATION).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    if (DEBUG) Log.d(TAG, "Fetch succeeded");

                    // Fetched values take effect only after activation, and the event tells
                    // listeners to read them again.
                    firebaseConfig.activateFetched();
                    EventBus.getDefault().post(new RemoteConfigUpdatedEvent());

                } else {
                    if (DEBUG) Log.d(TAG, "Fetch failed");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (DEBUG) {
                    Log.d(TAG, "Fetch failed :'(");
                    e.printStackTrace();
                }
            }
        });

        // The timestamp is written as soon as the fetch starts, not when it completes, so a failed
        // fetch still waits a full day before the next attempt.
        setUpdateTime();
    }

    @Override
    public boolean getAppUpdateEnabled() {
        // If the package lookup fails, the installed version stays 0, so any positive remote
        // version code counts as newer.
        int currentVersion = 0;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentVersion = info.versionCode;

        } catch (Exception e) {
        }

        long latestVersion = firebaseConfig.getLong("appupdate_versioncode");

        // Example: with the flag enabled and appupdate_versioncode 240, an installed 236 gives
        // true and an installed 240 gives false.
        return firebaseConfig.getBoolean("appupdate_enabled")
                && latestVersion > currentVersion;

    }

    @Override
    public long latestAppVersionCode() {
        return firebaseConfig.getLong("appupdate_versioncode");
    }

    // Returns false when disabled or when not meeting minimum version requirement
    @Override
    public boolean winTogetherEnabled() {
        return firebaseConfig.getBoolean("wintogether_enabled")
                && isMinimumVersion(firebaseConfig.getLong("wintogether_versioncode"));
    }

    @Override
    public boolean inAppBillingEnabled() {
        return firebaseConfig.getBoolean("inappbilling_enabled")
                && isMinimumVersion(firebaseConfig.getLong("inappbilling_versioncode"));
    }

    @Override
    public boolean mopubEnabled() {
        return firebaseConfig.getBoolean("mopub_enabled")
                && isMinimumVersion(firebaseConfig.getLong("mopub_versioncode"));
    }

    @Override
    public String getString(String key) {
        return firebaseConfig.getString(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return firebaseConfig.getBoolean(key);
    }

    @Override
    public long getLong(String key) {
        return firebaseConfig.getLong(key);
    }

    // Used internally to check if minimum version is met
    boolean isMinimumVersion(long firebaseVersion) {
        // Example: a remote minimum of 236 passes for installed 236 or later and fails for 235; a
        // failed package lookup leaves the result false, which turns the dependent feature off.
        boolean meetsMinimum = false;

        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);

            int installedVersion = info.versionCode;
            meetsMinimum = installedVersion >= firebaseVersion;

        } catch (Exception e) {
        }

        return meetsMinimum;
    }

    private boolean isReadyForUpdate() {
        long currentTime = System.currentTimeMillis() / 1000;
        // With no stored time the default 0 puts the next update at 86400 seconds after the epoch,
        // so a first run is ready at once.
        long nextUpdate = preferences.getLong(KEY_LAST_UPDATE, 0) + UPDATE_DURATION;

        return currentTime >= nextUpdate;
    }

    private void setUpdateTime() {
        long currentTime = System.currentTimeMillis() / 1000;

        preferences.edit().putLong(KEY_LAST_UPDATE, currentTime).apply();
    }

}
