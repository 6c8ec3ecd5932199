/*
 * Deletes the account in two server steps. The first loader fetches a removal hash when the
 * fragment starts downloading data. The second loader sends that hash to confirm deletion, but
 * only after the agreement checkbox is ticked and the delete button is tapped. The hash, checkbox
 * value and checkbox error are kept across recreation through the saved-instance bundle. On a
 * successful delete, the observed ads and searches counts are reset, the user is routed to the
 * launcher activity and the current activity is finished.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import olx.presentation.util.ToastUtil;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputCheckbox;

import org.apache.commons.lang3.StringUtils;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.data.net.responses.settings.SettingsDeleteAccountResponse;
import pl.velvolin.fragments.BaseLoadDataFragment;
import pl.velvolin.helpers.ErrorHelper;
import pl.velvolin.helpers.managers.ObservedAdsManager;
import pl.velvolin.helpers.managers.ObservedSearchesManager;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.settings.DeleteAccountGetLoader;
import pl.velvolin.logic.loaders.settings.DeleteAccountLoader;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsEndDeactivate;

public class DeleteAccountFragment extends BaseLoadDataFragment implements View.OnClickListener {
	
	/**
	 * Loader ids. Each callback destroys its loader in loadFinished, so a later initLoader with
	 * the same id starts a new request instead of reusing the finished loader.
	 */
	public static final int LOADER_GET_REMOVEHASH = 1;
	public static final int LOADER_CONFIRM_DELETE = 2;

	private static final String KEY_REMOVEHASH = "removehashKey";
	public static final String KEY_CHECKBOX_STATE = "checkbox";
	public static final String KEY_CHECKBOX_ERROR = "error";

	private InputCheckbox agreementCheckbox;

	/**
	 * Set by the first loader's result and read when the confirm loader is created; it stays null
	 * until that fetch succeeds or a saved value is restored.
	 */
	private String removehash;

	public static DeleteAccountFragment newInstance() {
		return new DeleteAccountFragment();
	}

	@Override
	public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings_delete_account, container, false);
		agreementCheckbox = (InputCheckbox) view.findViewById(R.id.deleteAccountAgreementCheckbox);
		agreementCheckbox.setTitle(getString(R.string.settings_deactivate_account_agreement));
		agreementCheckbox.setMarkIcon(InputBase.MarkState.INVISIBLE);
		view.findViewById(R.id.deleteAccountDeleteBtn).setOnClickListener(this);
		return view;
	}

	@Override
	public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void inOnActivityCreated(Bundle savedInstanceState) {
		super.inOnActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			removehash = savedInstanceState.getString(KEY_REMOVEHASH);
			// Bundle.getString returns null for a missing key. The error key is written only when
			// the checkbox was in error, so on restore this value may be null.
			agreementCheckbox.setValue(savedInstanceState.getString(KEY_CHECKBOX_STATE));
            agreementCheckbox.showError(savedInstanceState.getString(KEY_CHECKBOX_ERROR));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The hash is saved even when it is still null, so the restore step reads the same state
		// back.
		outState.putString(KEY_REMOVEHASH, removehash);
		outState.putString(KEY_CHECKBOX_STATE, agreementCheckbox.getValue());
		if (agreementCheckbox.isError()) {
			outState.putString(KEY_CHECKBOX_ERROR, agreementCheckbox.getError());
		}
	}

	@Override
	public void startDownloadingData() {
        getLoaderManager().initLoader(LOADER_GET_REMOVEHASH, null, deleteAccountCallback);
    }

	@Override
	public void fillViewWithDetails() {

	}

	@Override
	public void onClick(View v) {
		// If validation fails, the checkbox is marked and no request starts; the deactivate event
		// is tracked only for a validated tap.
		if (this.validate()) {
            new SettingsEndDeactivate().track();
			getLoaderManager().initLoader(LOADER_CONFIRM_DELETE, null, confirmDeleteCallback);
		}
	}

	/**
	 * Returns true only when the checkbox is ticked; otherwise it switches the mark icon to ERROR,
	 * shows the agreement message and returns false.
	 */
	private boolean validate() {
		boolean nextStep = false;

		if (agreementCheckbox.getBooleanValue()) {
			nextStep = true;
		} else {
			agreementCheckbox.setMarkIcon(InputBase.MarkState.ERROR);
			agreementCheckbox.showError(getString(R.string.settings_deactivate_account_agreement_error));
		}
		return nextStep;
	}

	private BaseLoaderCallbacks<SettingsDeleteAccountResponse> deleteAccountCallback = new BaseLoaderCallbacks<SettingsDeleteAccountResponse>() {
		@Override
		public Loader<TaskResponse<SettingsDeleteAccountResponse>> onCreateMyLoader(int id, Bundle args) {
			return new DeleteAccountGetLoader(getActivity());
		}

		@Override
		public void errorOccured(Exception taskError) {
			// Flags the load as failed for the base class before asking it to show its error
			// state.
			hasLoadingError = true;
			showError();
		}

		@Override
		public void calledSuccessfully(SettingsDeleteAccountResponse result) {
			// The hash is stored before the form is shown, so any delete tap after this point
			// sends the fetched value.
			removehash = result.getRemovehash();
			hasLoadingError = false;
			showDataContainer();
		}

		@Override
		public void loadFinished(TaskResponse<SettingsDeleteAccountResponse> data) {
			super.loadFinished(data);
			// Destroying the loader keeps the result from being delivered again; isLoading is
			// cleared for the base class's loading state.
			getLoaderManager().destroyLoader(LOADER_GET_REMOVEHASH);
			isLoading = false;
		}
	};

	private BaseLoaderCallbacks<BaseResponse> confirmDeleteCallback = new BaseLoaderCallbacks<BaseResponse>() {
		@Override
		public Loader<TaskResponse<BaseResponse>> onCreateMyLoader(int id, Bundle args) {
			// The "deleting" toast appears when the loader is created, which is right after the
			// tap and before the request completes.
			ToastUtil.show(getActivity(), R.string.settings_deactivate_account_deleting);
			return new DeleteAccountLoader(getActivity(), removehash);
		}

		@Override
		public void errorOccured(Exception taskError) {
			ErrorHelper.showToastWithCommonError(getActivity(), taskError);
		}

		@Override
		public void calledSuccessfully(BaseResponse result) {
			// If a response arrives but reports failure, its own message is shown, or the default
			// error text when that message is null or empty, since StringUtils.isNotEmpty is false
			// for both.
			if (result.isSucceeded()) {
				// The local observed-item state is cleared first; the app then routes to the
				// launcher and finishes this activity, so the user cannot navigate back to the
				// deleted account's screen.
				clearUserData();
				ToastUtil.show(getActivity(), R.string.settings_deactivate_account_delete_ok);
                TablicaApplication.getApp().getRouting().goBackToLauncherActivity(getActivity());
				getActivity().finish();
			} else {
				if (StringUtils.isNotEmpty(result.getMessage())) {
					ToastUtil.show(getActivity(), result.getMessage());
				} else {
					ToastUtil.show(getActivity(), R.string.error_default);
				}
			}
		}

		private void clearUserData() {
			ObservedAdsManager.setItemsAndRefreshCount(new ArrayList<>());
			ObservedSearchesManager.setCount(0);
		}

		@Override
		public void loadFinished(TaskResponse<BaseResponse> data) {
			super.loadFinished(data);
			// Destroyed so that another tap, for example after a failed attempt, creates a fresh
			// DeleteAccountLoader with the current hash.
			getLoaderManager().destroyLoader(LOADER_CONFIRM_DELETE);
		}
	};

}
