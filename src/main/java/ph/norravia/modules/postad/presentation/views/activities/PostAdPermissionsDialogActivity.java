/*
 * Shows a permissions explanation as an AlertDialog inside an otherwise empty activity that is
 * started for a result. The OK button sets RESULT_OK and finishes. Cancelling the dialog, or
 * touching outside it, finishes without setting a result, which the caller receives as
 * RESULT_CANCELED.
 */
package ph.norravia.modules.postad.presentation.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import ph.com.ralbevo.app.R;

import pl.velvolin.activities.BaseActivity;

public class PostAdPermissionsDialogActivity extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener {

	private AlertDialog dialog;

	public static void startForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, PostAdPermissionsDialogActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate so the host window carries no title bar behind the
		// dialog.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTitle("");
		super.onCreate(savedInstanceState);

		setFinishOnTouchOutside(true);

		View view = LayoutInflater.from(this).inflate(R.layout.dialog_post_ad_permissions, null);

		view.findViewById(R.id.okButton).setOnClickListener(this);

		dialog = new AlertDialog.Builder(this)
				.setView(view)
				.setOnCancelListener(this)
				.create();
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.okButton) {
			setResult(Activity.RESULT_OK);
			// The dialog is dismissed before finishing so it is not left attached to a finishing
			// activity.
			dialog.dismiss();
			finish();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		finish();
	}
}
