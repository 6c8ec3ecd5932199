/*
 * Downloads category and parameter definitions in the background and caches them in FileCache,
 * along with a map from each category to its parent, at most once every 24 hours. startService
 * checks a last-update time in SharedPreferences and checks whether the service is already running
 * before it starts one. onHandleIntent fetches both datasets and writes all three files only when
 * both are non-null. It then records the update time and posts a ParametersUpdatedEvent on
 * EventBus with the outcome. Any exception removes all three cached files and posts a failure
 * event.
 */
package pl.velvolin.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.category.Category;
import pl.velvolin.data.net.responses.CategoriesResponse;
import pl.velvolin.data.parameters.Parameters;
import pl.velvolin.helpers.FileCache;
import pl.velvolin.helpers.Services;
import pl.velvolin.logic.Categories;
import pl.velvolin.logic.CommunicationV2;

public class CategoryUpdateService extends IntentService {
    /**
     * Cached for the whole process on the first getPreferences call, and reused by both the
     * readiness check and setUpdateTime.
     */
    private static SharedPreferences preferences;

    public CategoryUpdateService() {
        super(SERVICE_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try{
            String baseApiurl = TablicaApplication.getApp().getConfig().getBaseUrl();
            Parameters parameters = CommunicationV2.getParameters(baseApiurl+"definitions/parameters/?json=1");
            ArrayList<Category> categories = getCategories();

            // Both datasets must be present. getCategories returns null for an empty list, so an
            // empty category response counts as a failure and leaves the previous cache and
            // timestamp as they were.
            if (categories != null && parameters != null) {
                FileCache.writeCategories(getBaseContext(), categories);
                FileCache.writeParameters(getBaseContext(), parameters);
                FileCache.writeParentCategoryMap(getBaseContext(),
                        Categories.generateCategoryParentMap(categories));

                // The timestamp is written only after all three files, so a failed run keeps
                // isReadyForUpdate true and the next startService tries again.
                setUpdateTime(this);
                //Notify service succeeded
                EventBus.getDefault().post(new ParametersUpdatedEvent(true));
            } else {
                //Notify service failed
                EventBus.getDefault().post(new ParametersUpdatedEvent(false));
            }

        }  catch (Exception e) {
            // Reached on any exception, including one thrown part-way through the writes, so all
            // three files are deleted together rather than leaving a mixed set.
            FileCache.removeCategories(this);
            FileCache.removeParameters(this);
            FileCache.removeParentCategoryMap(this);
            //Notify service failed
            EventBus.getDefault().post(new ParametersUpdatedEvent(false));
        }
    }



    private ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<Category>();
        CategoriesResponse categoriesResponse = CommunicationV2.getCategories();
        // A null response or a null categories list throws a NullPointerException here, which
        // onHandleIntent's catch handles as a failure.
        for(Category category : categoriesResponse.categories) {
            category.initializeCategories();
        }
        categories.addAll(categoriesResponse.categories);
        return categories.size() > 0 ? categories : null;
    }

    public static void startService(Context context) {
        if (isReadyForUpdate(context)) {
            // Skips the start when a service with this class's simple name is already alive, so
            // calls made during a download do nothing.
            if (!Services.isServiceAlive(context, CategoryUpdateService.class.getSimpleName())) {
                Intent intent = new Intent(context, CategoryUpdateService.class);
                context.startService(intent);
            }
        }
    }

    private static boolean isReadyForUpdate(Context context) {
        // Compares whole seconds. With a lastUpdate of 1000, the service becomes ready at 1000 +
        // 86400 = 87400. A missing key reads as 0, so on a fresh install the service is ready at
        // once.
        return System.currentTimeMillis() / 1000 >=
                (getPreferences(context).getLong(KEY_LAST_UPDATE, 0) + UPDATE_DURATION);
    }

    private static void setUpdateTime(Context context) {
        long time = System.currentTimeMillis() / 1000;
        getPreferences(context).edit().putLong(KEY_LAST_UPDATE, time).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private final static int UPDATE_DURATION = 24 * 60 * 60; //seconds
    private final static String PREF_FILE = "updateService";
    private final static String KEY_LAST_UPDATE = "lastUpdate";
    private final static String SERVICE_NAME = "CategoryUpdateService";
    private final static boolean DEBUG = false;

    public static class ParametersUpdatedEvent {
        public boolean success;

        public ParametersUpdatedEvent(boolean success) {
            this.success = success;
        }
    }
}
