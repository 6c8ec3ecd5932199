/*
 * Collects the phone or e-mail and the new password twice, then asks the server to send a reset
 * code. onRemindPressed validates the form, opens a modal progress dialog and restarts the single
 * loader, which reads the current field values. On success the callbacks replace this fragment
 * with the confirmation screen and pass it the same values and the referrer. Otherwise they place
 * the server's errors on the fields, or show a toast on a request error. loadFinished closes the
 * dialog and destroys the loader.
 */
package pl.velvolin.fragments.myaccount;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.HashMap;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.net.responses.RemindPasswordResponse;
import pl.velvolin.fragments.myaccount.confirmcode.ConfirmRemindPasswordFragment;
import pl.velvolin.fragments.myaccount.remindpassword.RemindPasswordFormHandler;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.RemindPasswordLoader;

/**
 * Forgotten password: the phone (or e-mail) and the new password twice. The server then sends an
 * SMS code, which the next screen (ConfirmRemindPasswordFragment) asks for.
 */
public class RemindPasswordFragment extends Fragment implements RemindPasswordFormHandler.RemindButtonListener {

    /**
     * Optional number used to prefill the phone or e-mail field.
     */
    private static final String ARG_MOBILE_NUMBER = "mobileNumber";
    private static final String ARG_REFERRER = "referrer";
    private static final int LOADER_REMIND = 0;

    protected RemindPasswordFormHandler formHandler;
    /**
     * Non-null only while a request is running; hideProgress dismisses it and clears it.
     */
    protected ProgressDialog progressDialog;
    protected String mobileNumber;
    protected String referrer;

    public static RemindPasswordFragment newInstance(String referrer) {
        return newInstance(null, referrer);
    }

    public static RemindPasswordFragment newInstance(String mobileNumber, String referrer) {
        RemindPasswordFragment fragment = new RemindPasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE_NUMBER, mobileNumber);
        args.putString(ARG_REFERRER, referrer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mobileNumber = getArguments().getString(ARG_MOBILE_NUMBER);
            referrer = getArguments().getString(ARG_REFERRER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remind_password, container, false);
        formHandler = new RemindPasswordFormHandler(getActivity(), view, this);
        // Prefilled only on first creation, so a restored field keeps what the user typed.
        if (savedInstanceState == null && !TextUtils.isEmpty(mobileNumber)) {
            formHandler.setEmailPhone(mobileNumber);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view.
        hideProgress();
        super.onDestroyView();
    }

    @Override
    public void onRemindPressed() {
        if (!formHandler.isFormValid()) {
            return;
        }
        // The dialog is indeterminate and cannot be cancelled, so the form stays blocked until
        // loadFinished.
        progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.ui_sending), true, false);
        // restartLoader replaces any earlier request, so the fields are read again in
        // onCreateMyLoader.
        getLoaderManager().restartLoader(LOADER_REMIND, null, remindCallbacks);
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The code was sent: the code screen follows, with Back returning to this form.
     */
    protected void showConfirmScreen() {
        Fragment confirm = ConfirmRemindPasswordFragment.newInstance(formHandler.getEmailPhone(),
                formHandler.getPassword(), formHandler.getPasswordRetype(), referrer);
        // Replaces this fragment in its own container; the back stack entry returns to the form
        // when Back is pressed.
        getFragmentManager().beginTransaction()
                .replace(getId(), confirm)
                .addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    protected void showErrors(RemindPasswordResponse response) {
        HashMap<String, Object> errors = response.getFormErrors();
        if (errors != null && !errors.isEmpty()) {
            for (String key : errors.keySet()) {
                String message = String.valueOf(errors.get(key));
                // "password2" must be tested first because it also contains "password". For
                // example, key "password2" goes to the retype field, "password" to the first
                // password field, and any other key to the e-mail field.
                if (key.contains("password2")) {
                    formHandler.setPasswordRetypeError(message);
                } else if (key.contains("password")) {
                    formHandler.setPasswordError(message);
                } else {
                    formHandler.setEmailError(message);
                }
            }
        } else {
            // Without field errors, the server's message or a generic error is shown under the
            // e-mail field.
            formHandler.setEmailError(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage()
                    : getString(R.string.ui_loading_error));
        }
    }

    private final BaseLoaderCallbacks<RemindPasswordResponse> remindCallbacks = new BaseLoaderCallbacks<RemindPasswordResponse>() {
        @Override
        public Loader<TaskResponse<RemindPasswordResponse>> onCreateMyLoader(int id, Bundle args) {
            // The fields are read when the loader is created, so the values sent are the ones
            // present when the button was pressed.
            return new RemindPasswordLoader(getActivity(), formHandler.getEmailPhone(), formHandler.getPassword(),
                    formHandler.getPasswordRetype());
        }

        @Override
        public void calledSuccessfully(RemindPasswordResponse response) {
            if (!isAdded()) {
                return;
            }
            // Success needs both the succeeded flag and no form errors; a null response shows
            // nothing here.
            if (response != null && response.isSucceeded() && response.getFormErrors() == null) {
                showConfirmScreen();
            } else if (response != null) {
                showErrors(response);
            }
        }

        @Override
        public void errorOccured(Exception error) {
            if (isAdded()) {
                Toast.makeText(getActivity(), R.string.ui_loading_error, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void loadFinished(TaskResponse<RemindPasswordResponse> data) {
            super.loadFinished(data);
            hideProgress();
            // The loader manager is used only while the fragment is attached; the dialog is
            // dismissed in either case.
            if (isAdded()) {
                getLoaderManager().destroyLoader(LOADER_REMIND);
            }
        }
    };
}
