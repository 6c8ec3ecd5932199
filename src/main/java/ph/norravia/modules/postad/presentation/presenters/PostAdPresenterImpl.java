/*
 * Holds the post-ad form's field map. On first creation it builds the default fields, and adds
 * geolocation fields when the remote flag is on. After recreation it instead restores the map that
 * onSaveInstanceState stored under "postFields". The other methods read or change entries in that
 * same map, so onActivityCreated must run before any of them. A non-null URL passed to setUrl
 * marks the presenter as editing.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import olx.modules.geolocation.data.fields.GeolocationParameterHelper;
import olx.presentation.data.fields.ParameterField;

import ph.norravia.modules.postad.domain.PostAdParameterConstants;

import pl.velvolin.fragments.postad.helpers.PriceTipHelper;
import pl.velvolin.helpers.SearchHelper;
import pl.velvolin.logic.PostadHelper;
import pl.velvolin.tracker.RemoteConfig;

public class PostAdPresenterImpl implements PostAdPresenter {

    protected Context mContext;
    protected String mUrl;
    /**
     * Insertion-ordered map keyed by each field's post-ad key; it stays null until
     * onActivityCreated runs.
     */
    protected LinkedHashMap<String, ParameterField> mPostFields;

    public PostAdPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("postFields")) {
            // The saved value comes back as a raw Map, and copying it into a new LinkedHashMap
            // gives the presenter an ordered map of its own type.
            Map<String, ParameterField> cloned = ((Map) savedInstanceState.getSerializable("postFields"));
            mPostFields = new LinkedHashMap<>();
            mPostFields.putAll(cloned);
            // Price tips get their category from the restored field, because the default-building
            // branch is skipped on recreation.
            PriceTipHelper.setCategory(mPostFields.get("category_id"));
        } else {
            mPostFields = PostAdParameterConstants.getDefaultPostAd(mContext);
            if (isGeolocationEnabled()) {
                GeolocationParameterHelper.initializePostAdFields(mContext, mPostFields);
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putSerializable("postFields", mPostFields);
    }

    @Override
    public void setUrl(final String url) {
        mUrl = url;
    }

    @Override
    public boolean isEditing() {
        return mUrl != null;
    }

    @Override
    public void addExtraFields(final String extraParamsCategoryId) {
        // Extra params are stripped before the new definitions are added. Each definition is made
        // visible and stored under its post-ad key, replacing any entry with the same key.
        SearchHelper.removeExtraParams(mPostFields);
        for (ParameterField param : PostadHelper.getPostadDefinitionForCategory(extraParamsCategoryId)) {
            param.isVisible = true;
            mPostFields.put(param.getKeyInPostAd(), param);
        }
    }

    @Override
    public HashMap<String, ParameterField> getPostFields() {
        // Returns the live map rather than a copy, so callers' changes alter the presenter's
        // state.
        return mPostFields;
    }

    @Override
    public void setPostFieldValue(final String key, final String value) {
        // Keys that are not in the map are ignored without error.
        ParameterField field = mPostFields.get(key);
        if (field != null) {
            field.setValue(value);
        }
    }

    @Override
    public ParameterField getPostField(final String key) {
        return mPostFields.get(key);
    }

    @Override
    public boolean isGeolocationEnabled() {
        // Reads the flag on every call, so the result follows the current remote config value.
        return RemoteConfig.getInstance().getBoolean("geolocation_enabled");
    }
}
