/*
 * Reports a successful ad posting to GATracker, UAirshipTracker, AppsFlyerTracker and
 * LoginBeforeSellingTest. setLastPostAdCategory saves the category, ad id and login state in the
 * "tracking" preferences. track reads them back later, so it reports real values only after that
 * save.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import olx.presentation.data.fields.ParameterField;

import pl.norravia.android.data.SerializablePair;
import pl.velvolin.logic.Categories;
import pl.velvolin.tracker.AppsFlyerTracker;
import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.UAirshipTracker;
import pl.velvolin.tracker.apptimize.LoginBeforeSellingTest;
import pl.velvolin.tracker.trackers.TrackableEvent;
import pl.velvolin.utils.StringsUtils;

public class ShowSuccessfulPostAdEvent extends TrackableEvent {

    public ShowSuccessfulPostAdEvent() {
        super("");
    }

    /**
     * Does nothing when categories is null, which leaves an earlier posting's values in place.
     */
    public static void setLastPostAdCategory(Context context, ParameterField categories, boolean isLoggedIn, String adId) {
        if (categories != null) {
            context.getSharedPreferences("tracking", Context.MODE_PRIVATE)
                    .edit()
                    .putString("lastPostCategoryId", categories.value)
                    .putString("lastPostCategoryName", categories.displayValue)
                    .putString("lastPostadId", adId)
                    .putBoolean("lastPostIsLoggedIn", isLoggedIn)
                    .apply();
        }
    }


    @Override
    public void track(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tracking", Context.MODE_PRIVATE);
        String categoryId = prefs.getString("lastPostCategoryId", "");
        String categoryName = prefs.getString("lastPostCategoryName", "");
        String adId = prefs.getString("lastPostadId", "");
        // Defaults to true, so with nothing stored the regular-user labels are sent.
        boolean isLoggedIn = prefs.getBoolean("lastPostIsLoggedIn", true);

        String cat = "";
        // A label is derived only for a non-empty id other than "0" that also has a non-empty
        // name; otherwise it stays empty.
        if (!TextUtils.isEmpty(categoryId) && !"0".equals(categoryId) && !TextUtils.isEmpty(categoryName)) {
            ArrayList<SerializablePair<String, String>> path = Categories.findParentsForCategory(categoryId, categoryName);
            if (path != null && path.size() > 0) {
                // Takes the second value of the first pair in the parent path.
                cat = path.get(0).second;
            } else {
                // Without a parent path, the name is passed through StringsUtils.removePrefix with
                // "All in ".
                cat = StringsUtils.removePrefix(categoryName, "All in ");
            }
        }
        GATracker.trackEvent(isLoggedIn ? "Show Successful Ad Submission (Regular)" : "Show Successful Ad Submission (Guest)", cat);
        UAirshipTracker.track(isLoggedIn ? "sell form - successful submission (logged in)" : "sell form - successful submission (guest)");
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("item_id", adId);
        eventValue.put("category_l1_id", categoryId);
        // item_id and category_l1_id are empty strings when nothing was stored.
        AppsFlyerTracker.sendEventwithParams(context, "Successful Posting", eventValue);
        LoginBeforeSellingTest.trackPostAdSuccessful(context);
    }
}
