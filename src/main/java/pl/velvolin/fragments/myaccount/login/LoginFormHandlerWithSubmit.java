/*
 * Adds a sign-in button and a progress dialog to LoginFormHandler. A button click goes through the
 * same informListenerAboutClick path as the keyboard action and then hides the keyboard.
 * showProgress and hideProgress manage the one dialog kept in progressDialog.
 */
package pl.velvolin.fragments.myaccount.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import olx.presentation.util.ViewUtils;

import pl.velvolin.R;

public class LoginFormHandlerWithSubmit extends LoginFormHandler {


    protected Button btnSignIn;
    protected Context context;
    protected ProgressDialog progressDialog;


    /**
     * Acts only when the clicked view is btnLogInNew.
     */
    View.OnClickListener loginBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.btnLogInNew) {
                informListenerAboutClick();
                ViewUtils.hideKeyboard(edtPassword);
            }
        }
    };


    public LoginFormHandlerWithSubmit(Context context, View v, LoginButtonListener listener) {
        super(context, v, listener);
        this.context = context;
        btnSignIn = (Button) v.findViewById(R.id.btnLogInNew);
        btnSignIn.setOnClickListener(loginBtnListener);
    }

    public void showProgress() {
        // An earlier dialog is dismissed first, so repeated calls never stack dialogs. The new
        // dialog is indeterminate and cannot be cancelled by the user.
        hideProgress();
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.logging_in), true, false);
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so a second hideProgress call does nothing.
            progressDialog = null;
        }
    }

    public Button getButton() {
        return btnSignIn;
    }
}
