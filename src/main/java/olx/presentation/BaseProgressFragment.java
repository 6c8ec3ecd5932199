package olx.presentation;

import android.app.ProgressDialog;
import android.os.Bundle;

public abstract class BaseProgressFragment extends BaseFragment {
    protected ProgressDialog progressDialog;
    protected String progressMessage;

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        // If were in the middle of loading a page that show the loading message.
        if (state != null && state.getBoolean("__isloading")) {
            showProgress(state.getString("__progressMessage"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // store whether or not the loading dialog is shown so to not interrupt the user experience when change the screen layout.
        if (progressDialog != null) {
            // The dialog is dismissed before the state is saved. The field is left set, so the
            // flag below records that the dialog was showing.
            this.progressDialog.dismiss();
        }
        outState.putBoolean("__isloading", this.progressDialog != null);
        outState.putString("__progressMessage", progressMessage);
    }

    protected void showProgress(String message) {

        // Any open dialog is closed first, so at most one dialog is tracked at a time.
        hideProgress();

        // The dialog is indeterminate and cannot be cancelled, so only hideProgress removes it.
        progressDialog = ProgressDialog.show(getActivity(), null, message, true, false);
        progressMessage = message;
        progressDialog.show();
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
            progressMessage = null;
        }
    }
}
