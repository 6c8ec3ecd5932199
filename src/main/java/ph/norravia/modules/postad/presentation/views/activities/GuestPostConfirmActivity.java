/*
 * Confirms an ad posted by a guest, using GuestPostConfirmNewUserFragment built from the user
 * name, ad id and optional verification code carried in the start intent. After a successful
 * login, it opens the post success screen with a fresh response model, records a tracking page and
 * closes. Back does not leave directly. It shows a dialog that cannot be cancelled, and only that
 * dialog's positive button finishes the activity, matched by request code 99.
 */
package ph.norravia.modules.postad.presentation.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import ph.norravia.modules.postad.data.models.response.PostAdResponseModel;

import pl.velvolin.R;
import pl.velvolin.activities.BaseActivity;
import pl.velvolin.fragments.myaccount.guestlogin.GuestPostConfirmNewUserFragment;
import pl.velvolin.logic.loaders.login.LoginChangeListener;
import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.trackers.pages.UnloggedConfirmTrackPage;

public class GuestPostConfirmActivity extends BaseActivity implements INegativeButtonDialogListener, IPositiveButtonDialogListener, LoginChangeListener {

	private String username;


	/**
	 * Overload without a verification code. The extra is stored as null, so the fragment receives
	 * null.
	 */
	public static void start(Context context, String adId, String username, boolean isNewUser) {
		start(context, adId, username, isNewUser, null);
	}

	public static void start(Context context, String adId, String username, boolean isNewUser, String verificationCode) {
		Intent intent = new Intent(context, GuestPostConfirmActivity.class);
		intent.putExtra("username", username);
		intent.putExtra("adId", adId);
		intent.putExtra("isNewUser", isNewUser);
		// Stored even when null, so onCreate can read every key unconditionally.
		intent.putExtra("verificationCode", verificationCode);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guest_post_login);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getString(R.string.title_confirm_your_ad));
		actionBar.setDisplayHomeAsUpEnabled(false);

		// Extras are read only on a fresh start. After recreation, the restored fragment keeps the
		// arguments it was created with.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			username = intent.getStringExtra("username");
			String adId = intent.getStringExtra("adId");
			boolean isNewUser = intent.getBooleanExtra("isNewUser", false);
			String code = intent.getStringExtra("verificationCode");

			GuestPostConfirmNewUserFragment confirm = GuestPostConfirmNewUserFragment.newInstance(
					username, adId, code);

			getSupportFragmentManager().beginTransaction().replace(ph.com.ralbevo.app.R.id.container, confirm).commit();
		}
	}

	@Override
	public void onBackPressed() {

		// Replaces the default back behaviour. The dialog's button clicks come back to this
		// activity through the listener interfaces it implements.
		SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
				.setTitle(R.string.guest_post_confirm_cancel_title)
				.setMessage(R.string.guest_post_confirm_cancel_message)
				.setPositiveButtonText(ph.com.ralbevo.app.R.string.exit)
				.setRequestCode(99)
				.setNegativeButtonText(ph.com.ralbevo.app.R.string.cancel)
				.setCancelable(false)
				.show();
	}

	@Override
	public void onLoginFailed() {

	}

	@Override
	public void onLoginSuccess() {
		// Passing false for isEditing makes the success screen show the new-ad title. The photo
		// path is empty.
		PostAdSuccessActivity.showSuccessScreen(this, new PostAdResponseModel(), false, "");
		Trackers.track(UnloggedConfirmTrackPage.class, this);
		finish();
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// 99 is the request code given to the exit dialog in onBackPressed, so other dialogs'
		// positive buttons are ignored.
		if (requestCode == 99) {
			finish();
		}
	}
}
