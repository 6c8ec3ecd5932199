/*
 * Keeps a user's chosen interest categories and user id in shared preferences, with the categories
 * stored as a JSON array string. get rebuilds a model from the two keys. put, putRequest, update
 * and putList all write through put, and a null model or any remove clears both keys. Whether a
 * request counts as cached depends on its offline flag, and entries never expire.
 */
package olx.modules.category.data.cache;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import olx.data.preferences.OlxSharedPreferences;
import olx.data.preferences.Preference;
import olx.data.repository.cache.CacheableResponse;
import olx.modules.category.data.models.request.InterestsRequestModel;
import olx.modules.category.data.models.response.InterestsModel;

import org.json.JSONArray;

public class InterestsCacheImpl implements CacheableResponse<InterestsModel, InterestsRequestModel> {
    static final String PREFS_CATEGORIES_KEY = "interests.categories";
    static final String PREFS_USER_ID_KEY = "interests.userId";
    private final OlxSharedPreferences mSharedPreferences;

    public InterestsCacheImpl(OlxSharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    @Override
    public InterestsModel get(InterestsRequestModel requestModel) {
        InterestsModel model = new InterestsModel();
        try {
            // If the stored text isn't a JSON array of integers, the exception is caught and the
            // model gets an empty category set with no user id read.
            JSONArray arr = new JSONArray(mSharedPreferences.getString(PREFS_CATEGORIES_KEY, "").get());
            model.categories = new HashSet<>();
            for (int i = 0; i < arr.length(); i++) {
                model.categories.add(arr.getInt(i));
            }
            model.userId = mSharedPreferences.getString(PREFS_USER_ID_KEY, "").get();
        } catch (Exception ex){
            model.categories = Collections.emptySet();
        }
        return model;
    }

    @Override
    public List<InterestsModel> getList(InterestsRequestModel requestModel) {
        // Always returns a one-element list that wraps get's result.
        return Arrays.asList(get(requestModel));
    }

    @Override
    public void put(InterestsModel value) {
        if (value != null) {
            Preference<String> prefs = mSharedPreferences.getString(PREFS_CATEGORIES_KEY);
            JSONArray arr = new JSONArray(value.categories);
            prefs.set(arr.toString());
            mSharedPreferences.getString(PREFS_USER_ID_KEY).set(value.userId);
        } else {
            removeAll();
        }
    }

    @Override
    public void putList(List<InterestsModel> value) {
        // Only the first model is stored and the rest are ignored; an empty list throws from
        // get(0).
        put(value.get(0));
    }

    @Override
    public void putRequest(InterestsRequestModel requestModel) {
        InterestsModel model = new InterestsModel();
        model.categories = requestModel.categories;
        model.userId = requestModel.userId;
        put(model);
    }

    @Override
    public void update(InterestsModel value) {
        put(value);
    }

    @Override
    public boolean isCached(InterestsRequestModel requestModel) {
        // Reports cached only when the request asks for offline mode, whatever is stored.
        return requestModel.offlineMode;
    }

    @Override
    public boolean isExpired(InterestsRequestModel requestModel) {
        return false;
    }

    @Override
    public void remove(InterestsModel value) {
        // Ignores the argument and clears both keys.
        removeAll();
    }

    @Override
    public void removeAll() {
        mSharedPreferences.getString(PREFS_CATEGORIES_KEY).delete();
        mSharedPreferences.getString(PREFS_USER_ID_KEY).delete();
    }
}
