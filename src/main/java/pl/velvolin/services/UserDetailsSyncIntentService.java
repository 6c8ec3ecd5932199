/*
 * Runs a background sync of the account's counters and observed-ads data, keeps the counters in
 * memory and in a preference file, and posts the results on the default EventBus. A start command
 * launches one AsyncTask: doInBackground calls getMyOLXData, and if that failed with HTTP 403
 * while login info is stored, it logs in again with the stored credentials and fetches once more;
 * onPostExecute then stops the service. The static running flag and the static counters cache are
 * shared by service instances and static callers. getCachedOlxCounters reads memory first and then
 * preferences, while clearCachedOlxCounters wipes both.
 */
package pl.velvolin.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import olx.presentation.images.gallery.AsyncTask;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.ChatManager;
import pl.velvolin.data.ObjectMapperInstance;
import pl.velvolin.data.net.responses.LoginResponse;
import pl.velvolin.data.net.responses.MyOlxCountersAndObserved;
import pl.velvolin.data.net.responses.MyOlxCountersResponse;
import pl.velvolin.fragments.myaccount.settings.SettingsFragment;
import pl.velvolin.helpers.managers.LoginManager;
import pl.velvolin.helpers.managers.ObservedAdsManager;
import pl.velvolin.helpers.managers.ObservedSearchesManager;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.CommunicationV2;

import retrofit.RetrofitError;

public class UserDetailsSyncIntentService extends Service {

    /**
     * In-memory copy of the last counters; null means they are not loaded yet or were cleared, so
     * getCachedOlxCounters falls back to the preference file.
     */
    private static MyOlxCountersResponse cachedCounters = null;
    /**
     * Set when a start command runs and cleared only in onPostExecute, so startService and
     * onStartCommand skip starting while a sync is in progress.
     */
    private static boolean running;
    /**
     * Gates every Log.d call in this class; while it is false nothing here is logged.
     */
    private static boolean DEBUG = false;
    private static final String TAG = "UserDetailsSyncService";
    /**
     * SharedPreferences file in which the counters are stored as JSON under the key "counters".
     */
    private static final String PREF_FILE = "menuInfo";


    /**
     * Reads the static flag on the caller's thread before asking the system to start the service,
     * so onStartCommand checks the same flag again.
     */
    public static void startService(Context context) {
        if (!running) {
            Intent intent = new Intent(context, UserDetailsSyncIntentService.class);
            context.startService(intent);
            if (DEBUG) {
                Log.d(TAG, "Starting up service");
            }
        } else if (DEBUG){
            Log.d(TAG, "Service is already running");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service, so binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (DEBUG) Log.d(TAG, "Service created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (DEBUG) Log.d(TAG, "Service destroyed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start that came before the first one ran leaves the running sync alone.
        if (running) {
            return START_NOT_STICKY;
        }
        // Set before the task is queued, so a start command arriving while the task runs returns
        // early.
        running = true;
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // First fetch. On success getMyOLXData has already updated the caches and
                    // posted its events, so only the error is inspected here.
                    TaskResponse<MyOlxCountersAndObserved> taskResponse = getMyOLXData();
                    // Re-login is tried only for a RetrofitError carrying HTTP 403, and only when
                    // stored credentials exist; any other failure leaves the error event posted by
                    // getMyOLXData as the only outcome.
                    if (taskResponse.error != null && isNotAuthorizedError(taskResponse.error) &&
                            LoginManager.hasLoginInfo(UserDetailsSyncIntentService.this)) {
                        if (DEBUG) { Log.d(TAG, "403 error, might be due to expired session"); }

                        String user = LoginManager.getUser(UserDetailsSyncIntentService.this);
                        String pass = LoginManager.getPassword(UserDetailsSyncIntentService.this);
                        try {
                            if (DEBUG) { Log.d(TAG, "Try logging in first"); }
                            LoginResponse loginResponse = CommunicationV2.login(user, pass);
                            // A null response or any status other than "ok" counts as a failed
                            // login, which clears the stored credentials and posts an error event.
                            if (loginResponse == null || !"ok".equals(loginResponse.getStatus())) {
                                if (DEBUG) { Log.d(TAG, "Login failed, clear login info"); }
                                LoginManager.clearLoginInfo(UserDetailsSyncIntentService.this);
                                EventBus.getDefault().post(new MenuErrorLoadedEvent(true));
                            } else {
                                if (DEBUG) { Log.d(TAG, "Login successful"); }
                                UserNameManager.setHasPassword(loginResponse.getHasPassword());
                                UserNameManager.setHasSmsPassword(loginResponse.getHasPassword());
                                UserNameManager.setFbId(loginResponse.getFbId());
                                // Second fetch after a successful login; it posts its own events,
                                // and its returned response is not used.
                                getMyOLXData();
                            }
                        } catch (Exception e) {
                            // An exception from the login call is handled like a failed login: an
                            // error event is posted and the login info is cleared.
                            if (DEBUG) { Log.d(TAG, "Exception occurred, clear login info"); e.printStackTrace(); }
                            EventBus.getDefault().post(new MenuErrorLoadedEvent(true));
                            LoginManager.clearLoginInfo(UserDetailsSyncIntentService.this);
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // Runs on the main thread after doInBackground, so every sync ends with
                    // stopSelf and running reset.
                    UserDetailsSyncIntentService.this.stopSelf();
                    running = false;
                }
            }.execute();

        // With START_NOT_STICKY the system does not restart the service if the process is killed;
        // the next startService call starts the next sync.
        return START_NOT_STICKY;
    }

    /**
     * Fetches the counters and the observed-ads counts in two calls. Only when both are non-null
     * does it update the caches and managers, post MenuLoadedEvent and fill response.data; if
     * either is null the response has neither data nor error. An exception from either call posts
     * MenuErrorLoadedEvent and sets response.error, which onStartCommand checks for a 403.
     */
    private TaskResponse<MyOlxCountersAndObserved> getMyOLXData() {
        if (DEBUG) { Log.d(TAG, "Get My OLX data"); }
        TaskResponse<MyOlxCountersAndObserved> response = new TaskResponse<>();
        try {
            MyOlxCountersAndObserved data = new MyOlxCountersAndObserved();
            data.myOlxCounters = CommunicationV2.getMyOlxCounters();
            if (DEBUG) { Log.d(TAG, "   OLX Counters Fetched"); }
            data.observedAdsResponse = CommunicationV2.getObservedAdsCounters();
            if (DEBUG) { Log.d(TAG, "   Observed Ads Fetched"); }
            if ((data.myOlxCounters != null) && (data.observedAdsResponse != null)) {
                // The counters are persisted before the events are posted, so a listener that
                // calls getCachedOlxCounters sees the new values.
                setCachedOlxCounters(this, data.myOlxCounters);
                UserNameManager.setUser(data.myOlxCounters.login, data.myOlxCounters.numericUserId, data.myOlxCounters.name, data.myOlxCounters.chatToken);
                UserNameManager.setFBProfilePicture(data.myOlxCounters.fb_profile_photo);
                ChatManager.setUnreadCount(data.myOlxCounters.noOfUnreadedAnswers);
                UserNameManager.setMarketplaceSeller(data.myOlxCounters.isMarketplaceSeller);
                UserNameManager.setMarketplaceSellerCategories(data.myOlxCounters.marketplaceSellerCategories);

                // Observed ad ids and the searches count may be missing from the response; a null
                // value leaves the manager's previous state in place.
                if (data.observedAdsResponse.observedAdsIds != null) {
                    ObservedAdsManager.setItemsAndRefreshCount(data.observedAdsResponse.observedAdsIds);
                }
                if (data.observedAdsResponse.countsData != null && data.observedAdsResponse.countsData.searchesCount != null) {
                    ObservedSearchesManager.setCount(data.observedAdsResponse.countsData.searchesCount);
                }

                EventBus.getDefault().post(new MenuLoadedEvent(data));
                // A Facebook profile photo in the counters is forwarded as a link event with the
                // user's name, and empty strings for the other two fields.
                if (data.myOlxCounters.fb_profile_photo != null) {
                    EventBus.getDefault().post(new SettingsFragment.SuccessfulFbLinkEvent(data.myOlxCounters.fb_profile_photo, "", data.myOlxCounters.name, ""));
                }
                response.data = data;
            }

        } catch (Exception e) {
            if (DEBUG) { Log.d(TAG, "Exception occurred in Get My OLX data"); e.printStackTrace(); }
            EventBus.getDefault().post(new MenuErrorLoadedEvent(true));
            response.error = e;
        }
        return response;
    }

    /**
     * Returns the in-memory counters if set. Otherwise, when the preference file holds "counters",
     * it parses that JSON with the shared ObjectMapper and keeps the result in memory. It returns
     * null when nothing is stored or when parsing throws, because the exception is swallowed.
     */
    public static MyOlxCountersResponse getCachedOlxCounters(Context context) {
        MyOlxCountersResponse result = cachedCounters;
        if (cachedCounters != null) {
            result = cachedCounters;
        } else {
            result = null;
            try {
                SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
                if(prefs.contains("counters")) {
                    ObjectMapper om = ObjectMapperInstance.getInstance();
                    cachedCounters = om.readValue(prefs.getString("counters", ""), MyOlxCountersResponse.class);
                    result = cachedCounters;
                }
            } catch (Exception e) {

            }
        }

        return result;
    }

    /**
     * Stores the JSON with apply, which writes to disk asynchronously, and updates memory only
     * after serialization succeeded; a failure leaves both unchanged and is not reported.
     */
    private static void setCachedOlxCounters(Context context, MyOlxCountersResponse mycounters) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
            ObjectMapper om = ObjectMapperInstance.getInstance();
            prefs.edit().putString("counters", om.writeValueAsString(mycounters)).apply();
            cachedCounters = mycounters;
        } catch (Exception e) {
        }
    }

    /**
     * Removes the stored and in-memory counters and also clears ChatManager, so the unread count
     * set during a sync is dropped as well.
     */
    public static void clearCachedOlxCounters(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        prefs.edit().remove("counters").apply();
        cachedCounters = null;
        ChatManager.clear();
    }

    /**
     * Posted on the default EventBus after a successful fetch, carrying both responses.
     */
    public static class MenuLoadedEvent {
        public MyOlxCountersAndObserved data;

        public MenuLoadedEvent(MyOlxCountersAndObserved data) {
            this.data = data;
        }
    }

    /**
     * Posted whenever a fetch or re-login fails; every poster in this class passes true.
     */
    public static class MenuErrorLoadedEvent {
        public boolean error;

        public MenuErrorLoadedEvent(boolean error) {
            this.error = error;
        }
    }

    /**
     * True only for a RetrofitError that has an HTTP response with status 403; an error without a
     * response gives false.
     */
    private boolean isNotAuthorizedError(Exception exception) {
        return exception instanceof RetrofitError &&
                ((RetrofitError) exception).getResponse() != null &&
                ((RetrofitError) exception).getResponse().getStatus() == 403;
    }
}
