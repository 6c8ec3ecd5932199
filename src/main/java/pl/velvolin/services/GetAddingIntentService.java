package pl.velvolin.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import olx.presentation.images.gallery.AsyncTask;

import pl.velvolin.data.ObjectMapperInstance;
import pl.velvolin.data.adding.Adding;
import pl.velvolin.logic.CommunicationV2;

/**
 * This is a plain Service, not an IntentService. The download runs on an AsyncTask, and the
 * service stops itself once the result has been handled.
 */
public class GetAddingIntentService extends Service {

  private static final boolean DEBUG = false;
  private static final String SERVICE_NAME = "GetAddingIntentService";
  /**
   * Static flag that keeps start and onStartCommand from launching a second download while one is
   * in progress. It is set in onStartCommand and cleared in onPostExecute.
   */
  private static boolean running = false;


  public static void start(final Context context, boolean clearCache) {
    if (!running) {
      // The cache is cleared only when no download is running, and before the new one starts. If
      // that download then fails, no cached data is left.
      if (clearCache) {
        clearCachedAddingData(context);
      }
      Intent intent = new Intent(context, GetAddingIntentService.class);
      context.startService(intent);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A second start that came before the first one ran leaves the running download alone.
    if (running) {
      return START_NOT_STICKY;
    }
    running = true;
    new AsyncTask<Void, Void, Adding>() {
      @Override protected Adding doInBackground(Void... params) {
        // Any failure yields null, and the cached data is then left unchanged.
        Adding adding = null;
        try {
          adding = CommunicationV2.getAdding("");
        }
        catch (Exception ex) {
        }
        return adding;
      }

      @Override protected void onPostExecute(Adding adding) {
        if(adding != null) {
          saveCachedAddingData(GetAddingIntentService.this, adding);
        }

        // Runs on the main thread, after a non-null result has been cached.
        GetAddingIntentService.this.stopSelf();
        running = false;
      }
    }.execute();
    // If the process is killed, the system does not restart the service to repeat the download.
    return START_NOT_STICKY;
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  /***
   * Get Adding cached data
   *
   * @param context Context
   *
   * @return Adding cache data
   */
  public static Adding getCachedAddingData(Context context) {
    Adding adding = null;
    try {
      SharedPreferences prefs = context.getSharedPreferences("addingData",
          Context.MODE_PRIVATE);
      String addingCache = prefs.getString("addingCache", "");
      // An absent or empty cache, or one that fails to parse, returns null.
      if (!TextUtils.isEmpty(addingCache)) {
        adding = ObjectMapperInstance.getInstance().readValue(addingCache, Adding.class);
      }
    }
    catch (Exception e) {
    }
    return adding;
  }

  /***
   * Cache adding data
   * @param context Context
   * @param adding Adding
   */
  public static void saveCachedAddingData(Context context, Adding adding) {
    try {
      SharedPreferences prefs = context.getSharedPreferences("addingData",
          Context.MODE_PRIVATE);
      String addingCache = ObjectMapperInstance.getInstance().writeValueAsString(adding);
      prefs.edit().putString("addingCache", addingCache).apply();
    }
    catch (Exception e) {
    }
  }

  /***
   * Clear Adding cache data
   *
   * @param context Context
   */
  public static void clearCachedAddingData(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("addingData",
        Context.MODE_PRIVATE);
    prefs.edit().remove("addingCache").apply();
  }
}
