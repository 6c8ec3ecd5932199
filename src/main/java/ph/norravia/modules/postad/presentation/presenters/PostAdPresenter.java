/*
 * Contract for the post-ad screen's presenter, which owns the shared map of form fields keyed by
 * field name that other presenters read and fill, along with editing and geolocation flags and
 * state saving.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.os.Bundle;

import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;

public interface PostAdPresenter {

    void onActivityCreated(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    boolean isEditing();

    boolean isGeolocationEnabled();

    HashMap<String, ParameterField> getPostFields();

    ParameterField getPostField(String fieldName);

    void setPostFieldValue(String fieldName, String value);

    void addExtraFields(String categoryId);

    void setUrl(String sourceUrl);
}
