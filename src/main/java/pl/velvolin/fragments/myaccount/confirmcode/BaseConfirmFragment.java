/*
 * Drives the SMS-code confirmation screen. The view binds the code field and two buttons: confirm
 * leads to confirm(), and resend leads to the subclass's resend question. While the fragment is
 * started, a code posted on the EventBus is filled in and confirmed the same way. confirm() checks
 * the code, disables the button and hands the trimmed code to startConfirmProcess. By default that
 * runs a loader whose callbacks either finish the activity with RESULT_OK or mark the field with
 * the error. When the load ends, the button is re-enabled and the loader is dropped.
 */
package pl.velvolin.fragments.myaccount.confirmcode;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import de.greenrobot.event.EventBus;

import olx.presentation.widgets.inputs.InputTextEdit;
import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.net.responses.ConfirmAccountResponse;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.myolx.BaseConfirmLoader;
import pl.velvolin.receivers.SmsReceiver;
import pl.velvolin.services.UserDetailsSyncIntentService;

/**
 * The SMS code screen: the code field (filled by itself when the SMS arrives), a confirm button
 * and a "send the code again" button. By default the code confirms the account; a subclass gives
 * its own confirm request and resend flow.
 */
public abstract class BaseConfirmFragment extends Fragment implements View.OnClickListener,
        IPositiveButtonDialogListener, INegativeButtonDialogListener {

    /**
     * The request code of the "send again?" question a subclass asks in
     * confirmResendVerificationCode.
     */
    protected static final int REQUEST_CODE_RESEND = 1001;
    /**
     * Loader id shared by restartLoader in startConfirmProcess and destroyLoader in loadFinished.
     */
    private static final int LOADER_CONFIRM = 1;
    /**
     * Bundle key that carries the code from startConfirmProcess to onCreateMyLoader.
     */
    private static final String ARG_CODE = "verificationCode";

    /**
     * Shown in the message only if it is non-empty when onCreateView runs; a value set later
     * appears only once the view is built again.
     */
    protected String mobileNumber;
    protected String referrerValue;
    protected InputTextEdit edtConfirmationCode;
    protected Button confirmBtn;
    protected Button resendBtn;
    protected TextView messageText;
    protected ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_code, container, false);
        edtConfirmationCode = (InputTextEdit) view.findViewById(R.id.edtConfirmationCode);
        confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
        resendBtn = (Button) view.findViewById(R.id.resendBtn);
        messageText = (TextView) view.findViewById(R.id.confirmMessage);
        confirmBtn.setOnClickListener(this);
        resendBtn.setOnClickListener(this);
        if (!TextUtils.isEmpty(mobileNumber)) {
            messageText.setText(getString(R.string.ui_code_sent_to, mobileNumber));
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTrackers();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so an SMS event posted while the fragment is
        // stopped does not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The code arrived by SMS: it is filled in and confirmed.
     */
    public void onEventMainThread(SmsReceiver.SmsCodeReceivedEvent event) {
        // The field is null until onCreateView has run, and an empty code is ignored rather than
        // flagged.
        if (edtConfirmationCode != null && !TextUtils.isEmpty(event.code)) {
            edtConfirmationCode.setValue(event.code);
            // Goes through the same check and button disabling as a tap on confirm.
            confirm();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmBtn) {
            confirm();
        } else if (v.getId() == R.id.resendBtn) {
            confirmResendVerificationCode();
        }
    }

    protected void confirm() {
        // A null value becomes "" and whitespace is trimmed, so " 1234 " is sent as "1234" and "
        // " falls into the required-code error below.
        String code = edtConfirmationCode.getValue() != null ? edtConfirmationCode.getValue().trim() : "";
        if (TextUtils.isEmpty(code)) {
            edtConfirmationCode.showError(getString(R.string.ui_code_required));
            return;
        }
        edtConfirmationCode.hideError();
        // Stays disabled while the request runs, which stops a second submit; loadFinished
        // re-enables it on success and on failure alike.
        confirmBtn.setEnabled(false);
        startConfirmProcess(code);
    }

    /**
     * Sends the code; the default confirms the account with it.
     */
    protected void startConfirmProcess(String code) {
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        // restartLoader drops any earlier loader with this id, so a new code always starts a new
        // request instead of receiving a cached result.
        getLoaderManager().restartLoader(LOADER_CONFIRM, args, confirmCallbacks);
    }

    public void enableButton() {
        confirmBtn.setEnabled(true);
    }

    /**
     * Closes the screen with RESULT_OK.
     */
    protected void finishWithResult() {
        Activity activity = getActivity();
        // When the fragment is detached there is no activity and nothing happens.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Called once from onActivityCreated; the default does nothing.
     */
    protected void setTrackers() {
    }

    /**
     * Asks whether to send the code again (answered in onPositiveButtonClicked).
     */
    protected abstract void confirmResendVerificationCode();

    /**
     * Reached only through onPositiveButtonClicked with REQUEST_CODE_RESEND.
     */
    protected abstract void resendVerificationCode();

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Other request codes are ignored, and a negative answer does nothing.
        if (requestCode == REQUEST_CODE_RESEND) {
            resendVerificationCode();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    private final BaseLoaderCallbacks<ConfirmAccountResponse> confirmCallbacks = new BaseLoaderCallbacks<ConfirmAccountResponse>() {
        @Override
        public Loader<TaskResponse<ConfirmAccountResponse>> onCreateMyLoader(int id, Bundle args) {
            return new BaseConfirmLoader(getActivity(), args.getString(ARG_CODE));
        }

        @Override
        public void calledSuccessfully(ConfirmAccountResponse response) {
            // A result that arrives after the fragment has been detached is dropped.
            if (!isAdded()) {
                return;
            }
            // A null response is treated as a wrong code; the server's error text is preferred
            // over the generic message when it is present.
            if (response != null && response.isStatusOk()) {
                Toast.makeText(getActivity(), R.string.ui_code_confirmed, Toast.LENGTH_LONG).show();
                UserDetailsSyncIntentService.startService(getActivity());
                finishWithResult();
            } else {
                edtConfirmationCode.showError(response != null && !TextUtils.isEmpty(response.error)
                        ? response.error : getString(R.string.ui_code_wrong));
            }
        }

        @Override
        public void errorOccured(Exception error) {
            // Only a toast is shown; the button is re-enabled by loadFinished.
            if (isAdded()) {
                Toast.makeText(getActivity(), R.string.ui_loading_error, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void loadFinished(TaskResponse<ConfirmAccountResponse> data) {
            super.loadFinished(data);
            if (isAdded()) {
                enableButton();
                // The finished loader is destroyed once it has been handled; the next confirm
                // creates a new one through restartLoader.
                getLoaderManager().destroyLoader(LOADER_CONFIRM);
            }
        }
    };
}
