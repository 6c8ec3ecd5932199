/*
 * Confirms an account by sending a URL, taken from the launching intent, through
 * ConfirmAccountLoader (loader id 0) while a non-cancelable progress dialog is shown. When the
 * load finishes, the loader is destroyed and the progress dialog dismissed. The error and success
 * callbacks then show a non-cancelable message dialog, and the activity finishes when its OK
 * button is pressed. Without a URL extra no loader starts and no dialog appears. The progress
 * dialog field is shared by onCreate, the loader callbacks and onDestroy, and each of them may
 * show, dismiss or clear it.
 */
package pl.velvolin.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.net.responses.ConfirmAccountResponse;
import pl.velvolin.fragments.dialogs.simple.SimpleDialogFragment;
import pl.velvolin.fragments.dialogs.simple.SimplePositiveDialogListener;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.ConfirmAccountLoader;

public class ConfirmAccountActivity extends BaseActivity implements SimplePositiveDialogListener {

    private static final String ARG_URL = "url";
    private String url;

    /**
     * Set to true when the loader is created and back to false when loading finishes.
     */
    private boolean loading = false;

    private ProgressDialog progressDialog;

    /**
     * The URL is the only input; it is stored under ARG_URL and read again in onCreate.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ConfirmAccountActivity.class);
        intent.putExtra(ARG_URL,url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra(ARG_URL);

        if (url != null) {
            // A loader that survived a configuration change is still running, so show the progress
            // again for this instance.
            if (getSupportLoaderManager().getLoader(0) != null) {
                progressDialog = ProgressDialog.show(ConfirmAccountActivity.this, null, getString(R.string.activating_account), true, false);
            }
            // initLoader hands back an existing loader 0 without calling onCreateMyLoader, so in
            // that case the progress dialog is only shown by the branch above.
            getSupportLoaderManager().initLoader(0, null, confirmAccountCallback);
        }

    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity, and clearing the
        // field stops onLoadFinished from touching a dismissed dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // The message dialogs can't be cancelled, so this button is the only way out of the
        // activity once a result is shown.
        finish();
    }

    private BaseLoaderCallbacks<ConfirmAccountResponse> confirmAccountCallback = new BaseLoaderCallbacks<ConfirmAccountResponse>() {

        @Override
        public Loader<TaskResponse<ConfirmAccountResponse>> onCreateMyLoader(int id, Bundle args) {
            // Runs only when no loader 0 exists yet, so the request starts once per loader rather
            // than once per activity instance.
            loading = true;
            progressDialog = ProgressDialog.show(ConfirmAccountActivity.this, null, getString(R.string.activating_account), true, false);

            return new ConfirmAccountLoader(ConfirmAccountActivity.this, url);
        }

        @Override
        public void errorOccured(Exception e) {
            // Posting defers the dialog until the current callback has returned, since the
            // framework does not allow fragment transactions from inside onLoadFinished.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    String message = getString(R.string.activating_account_error);
                    String title = getString(R.string.error_default);
                    showDialog(title, message);
                }
            });
        }

        @Override
        public void calledSuccessfully(final ConfirmAccountResponse data) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // If the status is not OK and the error text is empty, neither branch runs and
                    // no dialog is shown.
                    if (data.isStatusOk()) {
                        String message = getString(R.string.activate_password_success);
                        showDialog(null,message);
                    } else if(!TextUtils.isEmpty(data.error)) {
                        String title = getString(R.string.error_default);
                        String message = data.error;
                        showDialog(title, message);
                    }
                }
            });
        }

        @Override
        public void onLoadFinished(Loader<TaskResponse<ConfirmAccountResponse>> loader, TaskResponse<ConfirmAccountResponse> data) {
            super.onLoadFinished(loader, data);
            // Destroying loader 0 stops its finished result from being delivered again to this or
            // a recreated instance.
            getSupportLoaderManager().destroyLoader(loader.getId());
            // This is null if this instance never showed the progress dialog.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            loading = false;
        }

        void showDialog(String title, String message) {
            SimpleDialogFragment frag = new SimpleDialogFragment.Builder()
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButtonText(R.string.ok)
                    .setCancelable(false)
                    .setCancelableOnTouchOutside(false)
                    .build();
            // The dialog is marked non-cancelable on the fragment as well as in the builder, so
            // back presses do not close it.
            frag.setCancelable(false);
            frag.show(getSupportFragmentManager(), "messageDialog");
        }
    };
}
