/*
 * Lets the user set, view and remove the phone number that receives SMS notifications. On start a
 * loader fetches the current number; if one exists it fills the input and shows the remove link.
 * Saving sends the input value through a second loader, but only after the validator accepts it,
 * and success shows the remove link. The remove link starts a third loader that unsubscribes, then
 * clears the input and hides the link. The three loaders have distinct ids, and each is destroyed
 * when it finishes so the same action can run again; the input value, its error and the link's
 * visibility are kept across recreation.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import olx.presentation.util.ToastUtil;
import olx.presentation.util.ViewUtils;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import org.apache.commons.lang3.StringUtils;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.data.net.responses.settings.SettingsSMSNotificationResponse;
import pl.velvolin.fragments.BaseLoadDataFragment;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.settings.SMSNumberGetLoader;
import pl.velvolin.logic.loaders.settings.SMSNumberLoader;
import pl.velvolin.logic.loaders.settings.SMSUnsubscribeLoader;

public class SMSNotificationsFragment extends BaseLoadDataFragment {

    /**
     * Loader ids within this fragment's LoaderManager; each must differ so the three requests do
     * not reuse each other's loader.
     */
    private static final int LOADER_GET_PHONE_NUMBER = 1;

    private static final int LOADER_SEND_PHONE_NUMBER = 2;

    private static final int LOADER_UNSUBSCRIBE = 3;

    private static final String PHONE_NUMBER_KEY = "phoneNumber";

    private static final String ERROR_KEY = "error";

    private static final String UNSUBSCRIBER_VISIBILITY_KEY = "unsubscriber";

    private InputTextEdit phoneNumberInput;

    private TextView removeNotificationsTextView;

    public static SMSNotificationsFragment newInstance() {
        return new SMSNotificationsFragment();
    }

    /**
     * Sends the number only when validation passes; the send loader reads the input value when it
     * is created.
     */
    private View.OnClickListener smsNotificationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (phoneNumberInput.validate()) {
                getLoaderManager().initLoader(LOADER_SEND_PHONE_NUMBER, null, sendPhoneNumberCallback);
            }
        }
    };

    /**
     * Starts the unsubscribe request at once, without a confirmation step.
     */
    private View.OnClickListener removeNotificationsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getLoaderManager().initLoader(LOADER_UNSUBSCRIBE, null, unsubscribeCallback);
        }
    };

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_sms_notifications, container, false);

        final TextView smsNotificationsText = (TextView) view.findViewById(R.id.smsNotificationsText);
        // getText keeps any styling in the string resource, which a plain String would lose.
        smsNotificationsText.setText(getText(R.string.settings_SMS_notifications_text));
        view.findViewById(R.id.smsNotificationsSaveBtn).setOnClickListener(smsNotificationListener);

        removeNotificationsTextView = (TextView) view.findViewById(R.id.smsNotificationsRemove);
        removeNotificationsTextView.setOnClickListener(removeNotificationsListener);

        phoneNumberInput = (InputTextEdit) view.findViewById(R.id.smsNotificationsTextEdit);
        // Digit input mode, matching the validator's digits-only rule.
        phoneNumberInput.setInputType(InputTextEditBase.InputMethod.DIGIT);
        phoneNumberInput.setMarkIcon(InputBase.MarkState.INVISIBLE);
        phoneNumberInput.setValidator(phoneValidator());

        return view;
    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no separate empty-state layout for this screen.
        return null;
    }

    @Override
    public void startDownloadingData() {
        getLoaderManager().initLoader(LOADER_GET_PHONE_NUMBER, null, getPhoneCallback);
    }

    /**
     * Nothing to do here; the load callback fills the input directly.
     */
    @Override
    public void fillViewWithDetails() {
    }

    @Override
    public void inOnActivityCreated(Bundle savedInstanceState) {
        // Restores the typed number, any shown error and the link's visibility; if the key is
        // missing the link is hidden.
        if (savedInstanceState != null) {
            phoneNumberInput.setValue(savedInstanceState.getString(PHONE_NUMBER_KEY));
            phoneNumberInput.showError(savedInstanceState.getString(ERROR_KEY));
            ViewUtils.show(removeNotificationsTextView, savedInstanceState.getBoolean(UNSUBSCRIBER_VISIBILITY_KEY, false));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PHONE_NUMBER_KEY, phoneNumberInput.getValue());
        outState.putString(ERROR_KEY, phoneNumberInput.getError());
        // The link's own visibility is saved, whether or not an ancestor is hidden.
        outState.putBoolean(UNSUBSCRIBER_VISIBILITY_KEY, removeNotificationsTextView.getVisibility() == View.VISIBLE);
    }

    /**
     * Loads the number currently on file and shows the data container whether or not a number is
     * present.
     */
    private BaseLoaderCallbacks<SettingsSMSNotificationResponse> getPhoneCallback = new BaseLoaderCallbacks<SettingsSMSNotificationResponse>(){

        @Override
        public Loader<TaskResponse<SettingsSMSNotificationResponse>> onCreateMyLoader(int i, Bundle bundle) {
            return new SMSNumberGetLoader(getActivity());
        }

        @Override
        public void errorOccured(Exception exception) {
            hasLoadingError = true;
            showError();
        }

        @Override
        public void calledSuccessfully(SettingsSMSNotificationResponse result) {
            hasLoadingError = false;
            showDataContainer();

            final String phoneNumber = result.getPhone();
            // A null, empty or whitespace-only number, such as "  ", leaves the input and the
            // hidden link as they are.
            if (StringUtils.isNotBlank(phoneNumber)) {
                phoneNumberInput.setValue(phoneNumber);
                ViewUtils.show(removeNotificationsTextView, true);
            }

        }

        @Override
        public void loadFinished(TaskResponse<SettingsSMSNotificationResponse> result) {
            super.loadFinished(result);
            // Destroyed so a later reload fetches again instead of reusing this result.
            getLoaderManager().destroyLoader(LOADER_GET_PHONE_NUMBER);
            isLoading = false;
        }

    };


    /**
     * Uploads the validated number and reports the outcome with a toast.
     */
    private BaseLoaderCallbacks<BaseResponse> sendPhoneNumberCallback = new BaseLoaderCallbacks<BaseResponse>(){

        @Override
        public Loader<TaskResponse<BaseResponse>> onCreateMyLoader(int i, Bundle bundle) {
            return new SMSNumberLoader(getActivity(), phoneNumberInput.getValue());
        }

        @Override
        public void errorOccured(Exception exception) {
            ToastUtil.show(getActivity(), R.string.error_default);
        }

        @Override
        public void calledSuccessfully(BaseResponse result) {
            if (result.isSucceeded()) {
                ToastUtil.show(getActivity(), R.string.changes_saved);
                ViewUtils.hideKeyboard(phoneNumberInput);
                // isShown is false if the link or any ancestor is hidden; the link is then made
                // visible so the number just saved can be removed.
                if (!removeNotificationsTextView.isShown()) {
                    ViewUtils.show(removeNotificationsTextView, true);
                }
            } else {
                ToastUtil.show(getActivity(), R.string.error_default);
            }

        }

        @Override
        public void loadFinished(TaskResponse<BaseResponse> result) {
            super.loadFinished(result);
            getLoaderManager().destroyLoader(LOADER_SEND_PHONE_NUMBER);
        }

    };


    /**
     * Removes the subscription on the server and resets the screen to its no-number state.
     */
    private BaseLoaderCallbacks<BaseResponse> unsubscribeCallback = new BaseLoaderCallbacks<BaseResponse>(){

        @Override
        public Loader<TaskResponse<BaseResponse>> onCreateMyLoader(int i, Bundle bundle) {
            return new SMSUnsubscribeLoader(getActivity());
        }

        @Override
        public void errorOccured(Exception exception) {
            ToastUtil.show(getActivity(), R.string.error_default);
        }

        @Override
        public void calledSuccessfully(BaseResponse result) {
            if (result.isSucceeded()) {
                // Clears the input as the clear button would, so the removed number is not left on
                // screen.
                phoneNumberInput.onClearBtnClick();
                ToastUtil.show(getActivity(), R.string.settings_SMS_notifications_remove_ok);
                ViewUtils.show(removeNotificationsTextView, false);
            } else {
                ToastUtil.show(getActivity(), R.string.error_default);
            }
        }

        @Override
        public void loadFinished(TaskResponse<BaseResponse> result) {
            super.loadFinished(result);
            // Destroyed so the remove link can start a new request later.
            getLoaderManager().destroyLoader(LOADER_UNSUBSCRIBE);
        }

    };

    private InputTextEditValidator phoneValidator(){
        // Minimum and maximum are both 9, so only exactly nine digits pass: "12345678" fails the
        // minimum and "1234567890" the maximum; the field is also required, digits only, and
        // checked by the phone rule.
        final int phoneNumberMaxLength = 9;
        return new InputTextEditValidator.Builder()
                .withMaxLength(phoneNumberMaxLength, String.format(getString(R.string.validation_max_length), phoneNumberMaxLength))
                .withMinLength(phoneNumberMaxLength, String.format(getString(R.string.validation_min_length), phoneNumberMaxLength))
                .withRequired(getString(R.string.validation_field_required))
                .withDigits(getString(R.string.validation_field_digits))
                .withEnforcePhone(getString(R.string.validation_phone_phone))
                .build();
    }
}
