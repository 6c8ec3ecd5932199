/*
 * Extends the shared settings screen with Facebook account linking and unlinking, a
 * push-notification toggle, and routing of each settings row to its screen or dialog. onCreate
 * builds an activity-scoped Facebook component from the application, injects the link and unlink
 * presenters, attaches this fragment as their view and loader host, and registers for Facebook
 * login results, which onActivityResult forwards. A tap on the FB_CONNECT row remembers that
 * toggle row, then unlinks the account, starts a login asking for email, or links with the current
 * token. Presenter callbacks show progress, errors and results and flip the remembered toggle.
 * Errors and a denied email permission revoke Facebook permissions and log out.
 */
package ph.norravia.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import javax.inject.Inject;

import olx.data.exceptions.BadRequestException;
import olx.modules.facebook.data.models.response.FacebookLinkModel;
import olx.modules.facebook.data.models.response.FacebookUnlinkModel;
import olx.modules.facebook.dependency.HasFacebookComponent;
import olx.modules.facebook.presentation.presenters.FacebookLinkPresenter;
import olx.modules.facebook.presentation.presenters.FacebookUnlinkPresenter;
import olx.modules.facebook.presentation.view.FacebookLinkView;
import olx.modules.facebook.presentation.view.FacebookUnlinkView;
import olx.presentation.dependency.modules.ActivityModule;

import ph.com.ralbevo.app.R;
import ph.norravia.dependency.OlxPhFacebookActivityComponent;
import ph.norravia.dependency.OlxPhFacebookComponent;
import ph.norravia.utils.DialogUtils;

import pl.velvolin.activities.LocationChooserActivity;
import pl.velvolin.activities.settings.ChangePasswordActivity;
import pl.velvolin.activities.settings.DeleteAccountActivity;
import pl.velvolin.activities.settings.MailNotificationsActivity;
import pl.velvolin.activities.settings.TrustVerificationActivity;
import pl.velvolin.adapters.SettingsAdapter;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.fragments.myaccount.settings.SettingsFragment;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.interfaces.OnSetToggleStateListener;
import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsChangePushNotifEvent;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsStartDeactivate;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsStartEmailNotif;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsStartFbConnect;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsStartFbDisconnect;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsStartLocation;

import retrofit.RetrofitError;

public class OLXAppSettingsFragment extends SettingsFragment implements FacebookCallback<LoginResult>,
		FacebookLinkView, FacebookUnlinkView, OnSetToggleStateListener {

	/**
	 * Same value as the status code the unlink handling treats as success.
	 */
	public static final String RESULT_SUCCESS = "1";

	@Inject
	FacebookLinkPresenter facebookLinkPresenter;

	@Inject
	FacebookUnlinkPresenter facebookUnlinkPresenter;

	/**
	 * Built in onCreate from the application's Facebook component; it supplies both presenters.
	 */
	OlxPhFacebookActivityComponent facebookActivityComponent;

	/**
	 * Receives the Facebook login results forwarded from onActivityResult.
	 */
	private CallbackManager callbackManager;
	private ProgressDialog progressDialog;
	/**
	 * Keeps at most one progress dialog open; showLoading sets it and hideLoading clears it.
	 */
	private boolean isShowing = false;
	/**
	 * The FB_CONNECT row captured on tap; setToggleStateListener flips it when a link or unlink
	 * finishes.
	 */
	private SettingsAdapter.SettingsItemToggle toogleItem;
	/**
	 * Set to this fragment on an FB_CONNECT tap; link and unlink results call through it, so they
	 * rely on that tap having happened.
	 */
	private OnSetToggleStateListener onSetToggleStateListener;

	public static OLXAppSettingsFragment newInstance() {
		return new OLXAppSettingsFragment();
	}

	public static OLXAppSettingsFragment newInstance(SettingsAdapter.SettingItemType item) {
		OLXAppSettingsFragment fragment = new OLXAppSettingsFragment();
		Bundle args = new Bundle();
		// The item is stored as its enum ordinal, so reading it back depends on the declaration
		// order of SettingItemType.
		args.putInt("item", item.ordinal());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// The application must implement HasFacebookComponent and return an
		// OlxPhFacebookComponent, or these casts throw ClassCastException.
		facebookActivityComponent = ((OlxPhFacebookComponent) ((HasFacebookComponent) getActivity().getApplication())
				.getFacebookComponent()).plusOlxPhActivityComponent(new ActivityModule(getActivity()));
		// Injection has to come before the attach calls below, which use the injected presenters.
		facebookActivityComponent.inject(this);

		facebookLinkPresenter.attachView(this);
		facebookLinkPresenter.attachLoaderManager(getLoaderManager());

		facebookUnlinkPresenter.attachView(this);
		facebookUnlinkPresenter.attachLoaderManager(getLoaderManager());

		// Login results reach this fragment only through the manager created here, fed by
		// onActivityResult.
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, this);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, a login started from FB_CONNECT never reaches onSuccess,
		// onCancel or onError.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Restores the profile and mobile-confirmation values kept across recreation, before the
		// view is filled.
		if (savedInstanceState != null) {
			personalProfile = savedInstanceState.getParcelable("personalProfile");
			confirmMobileNumber = savedInstanceState.getString("confirmMobileNumber");
			confirmMobileToken = savedInstanceState.getString("confirmMobileToken");
		}
		// Opens the item that newInstance(item) names, once its row is listed.
		fillViewWithDetails();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		clickItem(position);
	}

	@Override
	protected void clickItem(int position) {
		// -1 means no row; any other position is read from the adapter as it stands.
		if (position != -1) {
			SettingsAdapter.SettingsItem item = (SettingsAdapter.SettingsItem) adapter.getItem(position);
			switch (item.type) {
				case NAME:
					showChangeNameDialog();
					break;
				case LOCATION:
					new SettingsStartLocation().track();
					LocationChooserActivity.startForResult(this, true);
					break;
				case PASSWORD:
					ChangePasswordActivity.startActivity(getActivity());
					break;
				case TRUST_VERIFICATION:
					TrustVerificationActivity.startActivity(getActivity());
					break;
				case DEACTIVATE_ACCOUNT:
					new SettingsStartDeactivate().track();
					DeleteAccountActivity.startActivity(getActivity());
					break;
				case CHANGE_MOBILE:
					showChangeMobileDialog();
					break;
				case CHANGE_EMAIL:
					showChangeEmailDialog();
					break;
				case EMAIL_NOTIFICATIONS:
					new SettingsStartEmailNotif().track();
					MailNotificationsActivity.startActivity(getActivity());
					break;
				case PUSH_NOTIFICATIONS:
					// Reads the current push state and writes its inverse, so enabled becomes
					// disabled, and shows the same value on the row.
					PushManager pushManager = UAirship.shared().getPushManager();
					boolean pushEnabled = !pushManager.isPushEnabled();
					pushManager.setPushEnabled(pushEnabled);
					((SettingsAdapter.SettingsItemToggle) item).setChecked(pushEnabled);
					new SettingsChangePushNotifEvent().track();
					break;
				case FB_CONNECT:
					onSetToggleStateListener = this;
					toogleItem = (SettingsAdapter.SettingsItemToggle) item;
					// A connected profile is unlinked with an empty token. Otherwise, with no
					// Facebook session, a login starts and onSuccess links later; with a session,
					// its current token links at once.
					if (personalProfile != null && personalProfile.isFbConnected()) {
						facebookUnlinkPresenter.startFacebookUnlink(UserNameManager.getNumericUserId(), "");
					} else {
						if (AccessToken.getCurrentAccessToken() == null)
							LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
						else facebookLinkPresenter.startFacebookLink(UserNameManager.getNumericUserId(), AccessToken.getCurrentAccessToken().getToken());
					}
					break;
				case WALLET:
					// Opens the wallet page in a web view titled with the payments menu string.
					TablicaApplication.getApp()
							.getRouting()
							.startWebViewActivityWithPartialUrlAndParams(
									getActivity(),
									"myaccount/wallet",
									getString(R.string.menu_payments)
							);
					break;
			}
		}
	}

	@Override
	public void displayFacebookLinkResult(FacebookLinkModel facebookLinkModel) {
		// Shows the status message the server returned with a successful link.
		Toast.makeText(getContext(), facebookLinkModel.data.status.message, Toast.LENGTH_LONG).show();
		//Analytics
		GATracker.trackEvent("Settings - Successful Facebook Link");
		new SettingsStartFbConnect()
				.setStatus(SettingsStartFbConnect.Status.SuccessWithPermission.getName())
				.track();
		//update data
		if (personalProfile != null) personalProfile.fbConnected = true;
		onSetToggleStateListener.setToggleStateListener(true);
		// Posts the linked account's photo, link, name and id on the default EventBus for any
		// subscribers.
		EventBus.getDefault().post(new SuccessfulFbLinkEvent(facebookLinkModel.data.data.profile_photo, facebookLinkModel.data.data.link, facebookLinkModel.data.data.name, facebookLinkModel.data.data.id));
	}

	@Override
	public void showLoading() {
		// A second call while a dialog is showing opens nothing new.
		if (!isShowing) {
			progressDialog = ProgressDialog.show(getContext(), "", "Please wait...");
			isShowing = true;
		}
	}

	@Override
	public void hideLoading() {
		if (progressDialog != null && isShowing) {
			progressDialog.dismiss();
			isShowing = false;
		}
	}

	@Override
	public void setLoadFailedWithNetworkError(RetrofitError ex) {
		// Network failures only show the error message; the toggle is not changed.
		Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void setLoadFailedWithErrorFromServer(RetrofitError ex) {
		// Server-side failures are reported the same way, with no change to the toggle.
		Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void setLoadFailedWithUnknownExceptionError(final Exception ex) {

		// Revokes permissions and logs out before showing the error, so the next try starts a
		// fresh login. Both branches show the FacebookLinkModel error detail when ex carries one,
		// otherwise the exception message.
		if (AccessToken.getCurrentAccessToken() != null) {
			GraphRequest request = new GraphRequest(
					AccessToken.getCurrentAccessToken(),
					"/me/permissions/",
					null,
					HttpMethod.DELETE,
					new GraphRequest.Callback() {
						@Override
						public void onCompleted(GraphResponse response) {
							LoginManager.getInstance().logOut();
							// getContext() is checked because the callback can run after the
							// fragment has detached, when it returns null.
							if (getContext() != null) Toast.makeText(getContext(), getErrorDetail(ex), Toast.LENGTH_LONG).show();
						}
					});
			request.executeAsync();
		} else {
			Toast.makeText(getContext(), getErrorDetail(ex), Toast.LENGTH_LONG).show();
		}

	}

	private String getErrorDetail(Exception ex) {
		// Both instanceof checks guard the casts, so a BadRequestException carrying another model
		// type still falls back to the message.
		if (ex instanceof BadRequestException && ((BadRequestException) ex).getModel() instanceof FacebookLinkModel) {
			return ((FacebookLinkModel) ((BadRequestException) ex).getModel()).error.detail;
		}
		return ex.getMessage();
	}

	@Override
	public void displayFacebookUnlinkResult(final FacebookUnlinkModel facebookUnlinkModel) {
		// With no Facebook session the result is applied directly; with one, permissions are
		// revoked and logout happens first, and the result is shown and applied in the callback.
		if (AccessToken.getCurrentAccessToken() == null) {
			// Only code "1" changes anything; in this branch no status message is shown for either
			// outcome.
			if (facebookUnlinkModel.data.status.code.equals("1")) {
				GATracker.trackEvent("Settings - Successful Facebook Unlink");
				new SettingsStartFbDisconnect()
						.setStatus(SettingsStartFbDisconnect.Status.Success.getName())
						.track();
				EventBus.getDefault().post(new SuccessfulFbUnlinkEvent(true));
				// personalProfile is non-null here, because an FB_CONNECT tap starts an unlink
				// only when it is.
				personalProfile.fbConnected = false;
				onSetToggleStateListener.setToggleStateListener(false);
			}
		} else {
			GraphRequest request = new GraphRequest(
					AccessToken.getCurrentAccessToken(),
					"/me/permissions/",
					null,
					HttpMethod.DELETE,
					new GraphRequest.Callback() {
						@Override
						public void onCompleted(GraphResponse response) {
							LoginManager.getInstance().logOut();
							// Unlike the no-session branch, the status message is shown whatever
							// the code.
							if (getContext() != null) Toast.makeText(getContext(), facebookUnlinkModel.data.status.message, Toast.LENGTH_LONG).show();
							if (facebookUnlinkModel.data.status.code.equals("1")) {
								GATracker.trackEvent("Settings - Successful Facebook Unlink");
								new SettingsStartFbDisconnect()
										.setStatus(SettingsStartFbDisconnect.Status.Success.getName())
										.track();
								EventBus.getDefault().post(new SuccessfulFbUnlinkEvent(true));
								personalProfile.fbConnected = false;
								onSetToggleStateListener.setToggleStateListener(false);
							}
						}
					});
			request.executeAsync();
		}
	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		// Denying email during login counts as a refusal: permissions are revoked and a dialog is
		// shown instead of linking.
		if (loginResult.getRecentlyDeniedPermissions().contains("email")) {
			displayDeniedFacebook();
		} else {
			// Links with the token from this login rather than a cached one.
			facebookLinkPresenter.startFacebookLink(UserNameManager.getNumericUserId(), loginResult.getAccessToken().getToken());
		}
	}

	public void displayDeniedFacebook() {
		// With no session, nothing is revoked and no dialog appears.
		if (AccessToken.getCurrentAccessToken() != null) {
			GraphRequest request = new GraphRequest(
					AccessToken.getCurrentAccessToken(),
					"/me/permissions/",
					null,
					HttpMethod.DELETE,
					new GraphRequest.Callback() {
						@Override
						public void onCompleted(GraphResponse response) {
							LoginManager.getInstance().logOut();
							DialogUtils.displayDeniedFBPermissionDialog(OLXAppSettingsFragment.this, 5);
						}
					});
			request.executeAsync();
		}
	}


	@Override
	public void onCancel() {

	}

	@Override
	public void onError(FacebookException error) {
		// A login failure shows a generic message and leaves the toggle as it was.
		Toast.makeText(getContext(), "An error occurred.", Toast.LENGTH_LONG).show();
	}

	@Override
	public void setToggleStateListener(boolean isActivated) {
		// toogleItem stays null until FB_CONNECT is tapped, so this may run only after that tap.
		toogleItem.setChecked(isActivated);
	}
}
