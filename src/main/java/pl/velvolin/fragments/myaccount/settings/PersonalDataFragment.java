/*
 * Shows and saves a personal-profile settings form with a contact name, a phone input that stays
 * hidden, a location chooser and two checkboxes. The profile loader returns a
 * PersonalProfileDefinitionResponse; its values are copied into ParameterField objects, which
 * setFieldsToInputs then binds to the inputs. Picking a location in LocationChooserActivity writes
 * the city id, district id and label straight into their fields. The Done button starts an upload
 * loader built from those fields and the inputs; success reloads the profile, and failure maps the
 * errors onto the inputs. Across recreation the definition, the fields and the focused input id go
 * into the Bundle, and fieldsRestored stops the load path from overwriting the restored values.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.util.ToastUtil;
import olx.presentation.util.ViewUtils;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputCheckbox;
import olx.presentation.widgets.inputs.InputChooser;
import olx.presentation.widgets.inputs.InputTextEdit;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.activities.LocationChooserActivity;
import pl.velvolin.data.location.LocationResult;
import pl.velvolin.data.net.responses.settings.PersonalDataSaveResponse;
import pl.velvolin.data.net.responses.settings.PersonalProfileDefinitionResponse;
import pl.velvolin.fragments.BaseLoadDataFragment;
import pl.velvolin.helpers.ErrorHelper;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.myolx.settings.PersonalDataLoader;
import pl.velvolin.logic.loaders.myolx.settings.PersonalDataUploadLoader;

public class PersonalDataFragment extends BaseLoadDataFragment {

    /**
     * Hold the form values between loading, restoring and saving; the inputs show them only after
     * setFieldsToInputs binds them.
     */
    protected ParameterField
            contactPersonField,
            phoneNumberField,
            locationField,
            cityField,
            districtField,
            dontUseDataField,
            hideLinkToAdsField;

    /**
     * Maps the field keys that bindErrorsToControls uses to the input that should show each error;
     * city_id and district_id both point at the single location chooser, so an error for either
     * appears there.
     */
    protected HashMap<String, InputBase> controls;

    protected InputChooser
            locationChooserInput;

    protected InputTextEdit
            contactNameInput,
            phoneNumberInput;

    protected InputCheckbox
            dontUseDataInAddingBoxInput,
            hideLinkToAdsBoxInput;

    protected Button doneButton;

    /**
     * Last profile loaded from the server, saved as a Parcelable; onSaveInstanceState writes the
     * fields only when this is non-null, so a restored non-null definition also means the fields
     * were saved.
     */
    protected PersonalProfileDefinitionResponse definition;

    /**
     * True while the fields hold restored values; prepareFormBaseOnDefinition then skips copying
     * server values over them, and a fresh load or a successful save sets it back to false.
     */
    protected boolean fieldsRestored = false;
    private static final String KEY_CONTACT_VALUE = "contactValue";
    private static final String KEY_PHONE_NUBMER_VALUE = "phoneNuberValue";
    private static final String KEY_DONT_USE_DATA_VALUE = "dontUseDataCheckValue";
    private static final String KEY_HIDE_LINK_TO_ADS_VALUE = "hideLinkToAdsCheckValue";
    private final static String KEY_CITY_VALUE = "cityValue";
    private final static String KEY_DISTRICT_VALUE = "districtValue";
    private static final String KEY_LOCATION_VALUE = "locationValue";
    private static final String KEY_PROFILE_DEFINITION = "profileDefinition";
    private static final String KEY_FOCUSED_VIEW_ID = "focusedViewId";

    private static final int LOADER_GET_PROFILE = 1;
    private static final int LOADER_SEND_DATA = 2;

    /**
     * Id of the text input to refocus after recreation; -1 means none, and onResume consumes it
     * once.
     */
    private int idOfFocusedView = -1;

    /**
     * When false the phone input is hidden, but its field is still created, bound and its input
     * value still goes into the upload.
     */
    private static final boolean ENABLE_PHONE = false;

    public static PersonalDataFragment newInstance() {
        return new PersonalDataFragment();
    }

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_data, container, false);

        locationChooserInput = (InputChooser) view.findViewById(R.id.locationChooserInput);
        contactNameInput = (InputTextEdit) view.findViewById(R.id.contactNameInput);
        phoneNumberInput = (InputTextEdit) view.findViewById(R.id.contactPhoneInput);
        if (!ENABLE_PHONE) {
            phoneNumberInput.setVisibility(View.GONE);
        }
        dontUseDataInAddingBoxInput = (InputCheckbox) view.findViewById(R.id.dontUseDataToAddCheckboxInput);
        hideLinkToAdsBoxInput = (InputCheckbox) view.findViewById(R.id.hideLinkToAdsCheckboxInput);
        // Only the person and location keys are registered, so these are the only error keys that
        // can be matched to an input here.
        controls = new HashMap<>();
        controls.put("person", contactNameInput);
        controls.put("city_id", locationChooserInput);
        controls.put("district_id", locationChooserInput);

        doneButton = (Button) view.findViewById(R.id.doneButton);

        setClickListener(doneButton);
        return view;
    }

    private void setClickListener(View view) {
        view.setOnClickListener(clickListener);
    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no separate empty-state layout for this form.
        return null;
    }

    /**
     * Shows the progress view and restarts the profile load; a successful save also calls this to
     * reload the stored values.
     */
    @Override
    public void onErrorRefreshPressed() {
        showProgressLoader();
        startDownloadingData();
    }

    /**
     * Creates blank fields for a first start or after a lost state; checkbox fields use "1" for
     * checked and "" for unchecked, as written by setBoolValueOnParameterField.
     */
    private void createParamFieldsForForm() {
        cityField = new ParameterField("city_id", "city_id", getString(R.string.location), "");
        districtField = new ParameterField("district_id", "district_id", getString(R.string.location), "");
        locationField = new ParameterField("locaiton", "locaiton", getString(R.string.location), "");
        dontUseDataField = new ParameterField("dontUseDataForAd", "dontUseDataForAd", getString(R.string.do_not_use_this_data_when_adding_ads), "");
        hideLinkToAdsField = new ParameterField("hideLinkToAdsField", "hideLinkToAdsField", getString(R.string.hide_the_link_to_all_my_ads), "");
        contactPersonField = new ParameterField("mail", "mail", getString(R.string.contact_person), null);
        phoneNumberField = new ParameterField("phone", "phone", getString(R.string.phone_number), null);
    }

    @Override
    public void inOnActivityCreated(Bundle savedInstanceState) {

        locationChooserInput.setMarkIcon(InputBase.MarkState.INVISIBLE);
        contactNameInput.setMarkIcon(InputBase.MarkState.INVISIBLE);
        dontUseDataInAddingBoxInput.setMarkIcon(InputBase.MarkState.INVISIBLE);
        hideLinkToAdsBoxInput.setMarkIcon(InputBase.MarkState.INVISIBLE);

        contactNameInput.setValidator(getPersonNameValidator(getActivity()));

        // Fields are read back only when a definition was saved, because onSaveInstanceState
        // stores them only in that case; the focus id is restored either way.
        if (savedInstanceState != null) {
            definition = savedInstanceState.getParcelable(KEY_PROFILE_DEFINITION);
            if (definition != null) {
                fieldsRestored = true;

                contactPersonField = (ParameterField) savedInstanceState.getSerializable(KEY_CONTACT_VALUE);
                phoneNumberField = (ParameterField) savedInstanceState.getSerializable(KEY_PHONE_NUBMER_VALUE);
                dontUseDataField = (ParameterField) savedInstanceState.getSerializable(KEY_DONT_USE_DATA_VALUE);
                hideLinkToAdsField = (ParameterField) savedInstanceState.getSerializable(KEY_HIDE_LINK_TO_ADS_VALUE);
                locationField = (ParameterField) savedInstanceState.getSerializable(KEY_LOCATION_VALUE);

                cityField = (ParameterField) savedInstanceState.getSerializable(KEY_CITY_VALUE);
                districtField = (ParameterField) savedInstanceState.getSerializable(KEY_DISTRICT_VALUE);
            }
            idOfFocusedView = savedInstanceState.getInt(KEY_FOCUSED_VIEW_ID, -1);
        }
        // Without restored fields, new blank ones are created here and filled later by
        // prepareFormBaseOnDefinition once the profile arrives.
        if (!fieldsRestored) {
            createParamFieldsForForm();
        }

        locationChooserInput.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started with this fragment as the target so the chosen location comes back to
                // onActivityResult below.
                LocationChooserActivity.startForResult(PersonalDataFragment.this, true);
            }
        });

        // Clearing the chooser blanks the city and district ids, which are what the upload sends.
        locationChooserInput.setOnClearListener(new InputBase.OnClearListener() {
            @Override
            public void onClear() {
                cityField.setValue("");
                districtField.setValue("");
            }
        });
        ViewUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a positive id is used, so -1 and 0 skip this; the id is reset afterwards so the
        // focus is applied once.
        if (idOfFocusedView > 0) {
            View view = getView().findViewById(idOfFocusedView);
            if(view instanceof InputTextEdit){
                ((InputTextEdit) view).requestFocusToChild();
            }
            idOfFocusedView = -1;
        }
    }

    /**
     * Requires every field to be non-null; the checkboxes also get their value set from the field
     * explicitly after binding.
     */
    private void setFieldsToInputs() {

        locationChooserInput.setParameterField(locationField);
        locationChooserInput.setMarkIcon(InputBase.MarkState.INVISIBLE);

        contactNameInput.setParameterField(contactPersonField);
        phoneNumberInput.setParameterField(phoneNumberField);

        dontUseDataInAddingBoxInput.setParameterField(dontUseDataField);
        dontUseDataInAddingBoxInput.setValue(dontUseDataField.getValue());

        hideLinkToAdsBoxInput.setParameterField(hideLinkToAdsField);
        hideLinkToAdsBoxInput.setValue(hideLinkToAdsField.getValue());

    }


    @Override
    public void startDownloadingData() {
        getSettingsDefinitions();
    }

    /**
     * Reads definition only when fieldsRestored is false; with restored fields it just rebinds
     * them to the inputs.
     */
    @Override
    public void fillViewWithDetails() {
        prepareFormBaseOnDefinition();
    }

    private void getSettingsDefinitions() {
        // initLoader reuses a loader that already has this id, so the callbacks destroy it in
        // loadFinished to make the next call fetch again.
        getLoaderManager().initLoader(LOADER_GET_PROFILE, null, settingsDefinitionCallback);
    }


    BaseLoaderCallbacks<PersonalProfileDefinitionResponse> settingsDefinitionCallback = new BaseLoaderCallbacks<PersonalProfileDefinitionResponse>() {
        @Override
        public Loader<TaskResponse<PersonalProfileDefinitionResponse>> onCreateMyLoader(int loaderId, Bundle bundle) {
            return new PersonalDataLoader(getActivity());
        }

        @Override
        public void errorOccured(Exception exception) {
            // Flags the error for the base fragment and shows its error view, whose refresh action
            // calls onErrorRefreshPressed.
            hasLoadingError = true;
            showError();
        }

        @Override
        public void calledSuccessfully(PersonalProfileDefinitionResponse result) {
            // Cleared before building the form so fresh server values replace any restored or
            // edited ones.
            fieldsRestored = false;
            hasLoadingError = false;
            showDataContainer();
            definition = result;
            prepareFormBaseOnDefinition();
        }

        @Override
        public void loadFinished(TaskResponse<PersonalProfileDefinitionResponse> result) {
            super.loadFinished(result);
            // Destroyed so a later refresh creates a new loader instead of getting back this
            // finished result.
            getLoaderManager().destroyLoader(LOADER_GET_PROFILE);
            isLoading = false;
        }
    };

    /**
     * With fieldsRestored false every field is overwritten from the definition: for example,
     * autocomplete disabled true and hide-ads false give the two checkbox fields "1" and "".
     */
    private void prepareFormBaseOnDefinition() {
        if (!fieldsRestored) {
            String personName = definition.getPersonName();
            contactPersonField.setValue(personName);

            cityField.setValue(definition.getCityId());
            districtField.setValue(definition.getDistrictId());

            setBoolValueOnParameterField(definition.isAutocompleteDisabledOn(), dontUseDataField);

            setBoolValueOnParameterField(definition.isHideUserAdsOn(), hideLinkToAdsField);

            phoneNumberField.setValue(definition.getPhone());
            locationField.setValue(definition.getLocationLabel());
        }
        setFieldsToInputs();
    }

    /**
     * true becomes "1" and false becomes "", the same encoding returnOnValueIfEqualsOne checks
     * when saving.
     */
    private void setBoolValueOnParameterField(boolean boolValue, ParameterField field) {
        if (boolValue) {
            field.setValue("1");
        } else {
            field.setValue("");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PROFILE_DEFINITION, definition);

        // Stays -1 unless the contact name input holds focus, in which case that input's view id
        // is stored.
        int idWithFocus = -1;

        if (contactNameInput.childHasFocus()) {
            idWithFocus = contactNameInput.getId();
        } else if(phoneNumberInput.childHasFocus()) {

        }

        outState.putInt(KEY_FOCUSED_VIEW_ID, idWithFocus);

        // The text and checkbox values are copied from the inputs so edits survive recreation;
        // city, district and location are not copied because onActivityResult and the clear
        // listener update those fields directly.
        if (definition != null) {
            contactPersonField.setValue(contactNameInput.getValue());
            phoneNumberField.setValue(phoneNumberInput.getValue());
            dontUseDataField.setValue(dontUseDataInAddingBoxInput.getValue());
            hideLinkToAdsField.setValue(hideLinkToAdsBoxInput.getValue());

            outState.putSerializable(KEY_CONTACT_VALUE, contactPersonField);
            outState.putSerializable(KEY_PHONE_NUBMER_VALUE, phoneNumberField);
            outState.putSerializable(KEY_DONT_USE_DATA_VALUE, dontUseDataField);
            outState.putSerializable(KEY_HIDE_LINK_TO_ADS_VALUE, hideLinkToAdsField);
            outState.putSerializable(KEY_CITY_VALUE, cityField);
            outState.putSerializable(KEY_DISTRICT_VALUE, districtField);
            outState.putSerializable(KEY_LOCATION_VALUE, locationField);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the location request is handled; any other code or result
        // leaves the fields as they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // location chooser request
                case LocationChooserActivity.LOCATION_CHOOSE_REQUEST_CODE:
                    // The "location" extra supplies the city id, the district id and the display
                    // name, stored in three separate fields.
                    LocationResult location = data.getParcelableExtra("location");
                    String districtId = location.getDistrictId();
                    String cityId = location.getCityId();
                    String locationName = location.getName();
                    cityField.setValue(cityId);
                    districtField.setValue(districtId);
                    locationField.setValue(locationName);

                    // Rebinds the chooser so it shows the newly chosen name.
                    locationChooserInput.setParameterField(locationField);
                    locationChooserInput.setMarkIcon(InputBase.MarkState.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Maps a checked box ("1") to "on" and anything else, for example "", to null for the upload.
     */
    private String returnOnValueIfEqualsOne(InputCheckbox inputCheckbox) {
        return inputCheckbox.getValue().equals("1") ? "on" : null;
    }

    private void saveSettings() {
        // The upload loader reads the current values when it is created, so each press sends what
        // the form shows at that moment.
        getLoaderManager().initLoader(LOADER_SEND_DATA, null, sendDataToSave);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the Done button uses this listener; clicks from any other view are ignored.
            if (v.getId() == R.id.doneButton) {
                saveSettings();
            }
        }
    };

    BaseLoaderCallbacks<PersonalDataSaveResponse> sendDataToSave = new BaseLoaderCallbacks<PersonalDataSaveResponse>() {
        @Override
        public Loader<TaskResponse<PersonalDataSaveResponse>> onCreateMyLoader(int i, Bundle bundle) {
            PersonalDataUploadLoader loader = new PersonalDataUploadLoader(getActivity());
            // City and district come from the fields, name and phone from the inputs, two empty
            // strings fill the next slots, and the checkboxes are sent as "on" or null.
            loader.setData(
                    cityField.getValue(),
                    districtField.getValue(),
                    contactNameInput.getValue(),
                    phoneNumberInput.getValue(),
                    "", "",
                    returnOnValueIfEqualsOne(dontUseDataInAddingBoxInput),
                    returnOnValueIfEqualsOne(hideLinkToAdsBoxInput));

            return loader;
        }

        @Override
        public void errorOccured(Exception exception) {
            ErrorHelper.showToastWithCommonError(getActivity(), exception);
        }

        @Override
        public void calledSuccessfully(PersonalDataSaveResponse result) {
            // On success the profile is reloaded with fieldsRestored cleared so the form shows
            // what the server stored; otherwise the response errors are placed on the inputs
            // through the controls map.
            if (result.isSucceeded()) {
                ToastUtil.show(PersonalDataFragment.this, R.string.changes_saved);
                fieldsRestored = false;
                onErrorRefreshPressed();
            } else {
                result.bindErrorsToControls(getActivity(), controls);
            }
        }

        @Override
        public void loadFinished(TaskResponse<PersonalDataSaveResponse> result) {
            super.loadFinished(result);
            // Destroyed so the next Done press builds a new loader with the current values instead
            // of reusing this one.
            getLoaderManager().destroyLoader(LOADER_SEND_DATA);
        }
    };

    /**
     * Accepts 2 to 50 characters; each limit is formatted into its message, so the minimum message
     * gets the number 2.
     */
    public static InputTextEditValidator getPersonNameValidator(Context context) {
        final int min = 2;
        final int max = 50;
        return new InputTextEditValidator.Builder()
                .withMinLength(min, String.format(context.getString(R.string.validation_min_length), min))
                .withMaxLength(max, String.format(context.getString(R.string.validation_max_length), max))
                .build();
    }
}
