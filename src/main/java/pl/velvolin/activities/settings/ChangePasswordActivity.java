/*
 * Shows the password change fragment and asks for confirmation before the back key leaves the
 * screen. onBackPressed opens a non-cancellable dialog tagged with REQUEST_EXIT_ACTIVITY. The
 * activity receives the dialog's button callbacks through the two listener interfaces it
 * implements, and it finishes only when the exit button answers that request.
 */
package pl.velvolin.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import pl.velvolin.R;
import pl.velvolin.fragments.myaccount.settings.PasswordChangeFragment;

public class ChangePasswordActivity extends BaseBackActivity implements INegativeButtonDialogListener, IPositiveButtonDialogListener{
    protected static final int REQUEST_EXIT_ACTIVITY = 9999;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The back press is not passed to the superclass, so the screen stays open until the
        // dialog is answered; the action-bar home button still finishes directly through the base
        // class.
        SimpleDialogFragment.createBuilder(this,getSupportFragmentManager())
                .setTitle(R.string.new_change_password_confirm_cancel_title)
                .setMessage(R.string.new_change_password_confirm_cancel_message)
                .setPositiveButtonText(R.string.exit)
                .setNegativeButtonText(R.string.cancel)
                .setRequestCode(REQUEST_EXIT_ACTIVITY)
                .setCancelable(false)
                .show();
    }

    @Override
    protected int setActionbarTitle() {
        return R.string.settings_change_password;
    }

    @Override
    protected Fragment setFragment() {
        return PasswordChangeFragment.newInstance();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only the exit dialog's request code closes the screen.
        if(requestCode == REQUEST_EXIT_ACTIVITY){
           finish();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }
}
