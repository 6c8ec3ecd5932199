/*
 * Shows three email-notification checkboxes whose starting state comes from a definition
 * downloaded by one loader, and a second loader saves the user's choices when the done button is
 * tapped. The definition and the current checkbox states are kept across recreation.
 * fieldsRestored tells prepareFormBaseOnDefinition whether restored values should take precedence
 * over the definition. After a successful save, fieldsRestored is cleared and
 * onErrorRefreshPressed is called.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.HashMap;

import olx.presentation.util.ToastUtil;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputCheckbox;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.data.net.responses.settings.MailNotificationsDefinitionResponse;
import pl.velvolin.fragments.BaseLoadDataFragment;
import pl.velvolin.helpers.ErrorHelper;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.myolx.settings.MailNotificationsChangeLoader;
import pl.velvolin.logic.loaders.myolx.settings.MailNotificationsLoader;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsTapChangeEmailNotifEvent;

public class MailNotificationsFragment extends BaseLoadDataFragment {

	/**
	 * Holds the last downloaded definition and is null until the first load succeeds; whether it
	 * is present in saved state decides if checkbox values are restored.
	 */
	protected MailNotificationsDefinitionResponse definition;

	private final static String KEY_PROFILE_DEFINITION = "profileDefinition";
	/**
	 * Saved-state keys; KEY_ANSWERS_VALUE stores the state of newadsInput.
	 */
	private static final String KEY_NEWSLETTER_VALUE = "newsletterValue",
								KEY_ANSWERS_VALUE = "answersValue",
								KEY_NOTIFICATIONS_VALUE = "notificationsValue";


	protected InputCheckbox newsletterInput, newadsInput, notificationsInput;
	protected HashMap<String, InputBase> controls;
	
	protected Button doneButton;
	
	private final static int
			LOADER_GET_PROFILE = 1,
			LOADER_SEND_DATA = 2;
	
	/**
	 * True only after checkbox values were restored from saved state. In that case
	 * prepareFormBaseOnDefinition leaves the checkboxes alone, so unsaved choices survive
	 * recreation.
	 */
	protected boolean fieldsRestored = false;

	public static MailNotificationsFragment newInstance() {
		return new MailNotificationsFragment();
	}
	
	@Override
	public View createDataContainer(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(
				R.layout.fragment_mail_notifications, container, false);

		newsletterInput = (InputCheckbox)view.findViewById(R.id.newsletterCheckBox);
		newadsInput = (InputCheckbox)view.findViewById(R.id.newadsCheckBox);
		notificationsInput = (InputCheckbox)view.findViewById(R.id.notificationsCheckBox);

		controls = new HashMap<String, InputBase>();
		controls.put("newsletter", newsletterInput);
		controls.put("notifications", newadsInput);
		controls.put("alarms", notificationsInput);
		
		doneButton = (Button)view.findViewById(R.id.doneButton);
		setClickListener(doneButton);
		return view;
	}

	/**
	 * The settings event is tracked here, so it fires each time the data container is built, not
	 * when the button is clicked.
	 */
	private void setClickListener(View doneButton) {
		doneButton.setOnClickListener(clickListener);
		new SettingsTapChangeEmailNotifEvent().track();
	}

	@Override
	public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void inOnActivityCreated(Bundle savedInstanceState) {
		newsletterInput.setMarkIcon(InputBase.MarkState.INVISIBLE);
		newadsInput.setMarkIcon(InputBase.MarkState.INVISIBLE);
		notificationsInput.setMarkIcon(InputBase.MarkState.INVISIBLE);

		newsletterInput.setTitle(getString(R.string.email_notifications_receive_newsletter));
		newadsInput.setTitle(getString(R.string.email_notifications_receive_email_alerts_about_listings));
		notificationsInput.setTitle(getString(R.string.email_notifications_receive_email_notifications_of_messages));

		// Checkbox values are restored only when a definition was saved as well, which matches
		// onSaveInstanceState writing the booleans only when definition is non-null.
		if(savedInstanceState != null) {
			definition = savedInstanceState.getParcelable(KEY_PROFILE_DEFINITION);
			if(definition != null) {
				fieldsRestored = true;
				boolean newsletterValue = savedInstanceState.getBoolean(KEY_NEWSLETTER_VALUE);
				boolean answersValue = savedInstanceState.getBoolean(KEY_ANSWERS_VALUE);
				boolean notificationsValue = savedInstanceState.getBoolean(KEY_NOTIFICATIONS_VALUE);
				setBoolValueOnInput(newsletterValue, newsletterInput);
				setBoolValueOnInput(answersValue, newadsInput);
				setBoolValueOnInput(notificationsValue, notificationsInput);
			}
		}
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(KEY_PROFILE_DEFINITION, definition);
		// The definition is written even when null so that restore can detect its absence; in that
		// case the checkbox booleans are skipped.
		if (definition == null) return;
		outState.putBoolean(KEY_NEWSLETTER_VALUE, newsletterInput.getBooleanValue());
		outState.putBoolean(KEY_ANSWERS_VALUE, newadsInput.getBooleanValue());
		outState.putBoolean(KEY_NOTIFICATIONS_VALUE, notificationsInput.getBooleanValue());
	}

	@Override
	public void startDownloadingData() {
		getSettingsDefinitions();
	}

	@Override
	public void fillViewWithDetails() {
		prepareFormBaseOnDefinition();
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Only the done button's id triggers a save; clicks from any other view are ignored.
			switch (view.getId()){
				case R.id.doneButton:
					saveSettings();
					break;
			}
		}
	};

	private void getSettingsDefinitions() {
		getLoaderManager().initLoader(LOADER_GET_PROFILE, null, settingsDefinitionCallback);
	}

	private void prepareFormBaseOnDefinition() {
		// isAlarms sets newadsInput and isNotifications sets notificationsInput. When values were
		// restored, this method changes nothing.
		if (!fieldsRestored) {
			setBoolValueOnInput(definition.isNewsletter(), newsletterInput);
			setBoolValueOnInput(definition.isAlarms(), newadsInput);
			setBoolValueOnInput(definition.isNotifications(), notificationsInput);
		}
	}

	private void setBoolValueOnInput(boolean value, InputCheckbox input) {
		// A true flag is written as the value "1" and a false flag as null.
		if(value) {
			input.setValue("1");
		} else {
			input.setValue(null);
		}
	}

	private void saveSettings() {
		getLoaderManager().initLoader(LOADER_SEND_DATA, null, sendDataToSave);
	}

	BaseLoaderCallbacks<MailNotificationsDefinitionResponse> settingsDefinitionCallback = new BaseLoaderCallbacks<MailNotificationsDefinitionResponse>() {
		@Override
		public Loader<TaskResponse<MailNotificationsDefinitionResponse>> onCreateMyLoader(int id, Bundle args) {
			return new MailNotificationsLoader(getActivity());
		}

		@Override
		public void errorOccured(Exception taskError) {
			hasLoadingError = true;
			showError();
		}

		@Override
		public void calledSuccessfully(MailNotificationsDefinitionResponse result) {
			// Reset before prepareFormBaseOnDefinition runs, so a freshly downloaded definition
			// overwrites any restored checkbox values.
			fieldsRestored = false;
			hasLoadingError = false;
			showDataContainer();
			definition = result;
			prepareFormBaseOnDefinition();
		}
		
		@Override
		public void loadFinished(TaskResponse<MailNotificationsDefinitionResponse> data) {
			super.loadFinished(data);
			// Destroyed so the result is not delivered again, and isLoading is cleared for the
			// base class.
			getLoaderManager().destroyLoader(LOADER_GET_PROFILE);
			isLoading = false;
		}

	};

	
	BaseLoaderCallbacks<BaseResponse> sendDataToSave = new BaseLoaderCallbacks<BaseResponse>() {
		@Override
		public Loader<TaskResponse<BaseResponse>> onCreateMyLoader(int id, Bundle args) {
			MailNotificationsChangeLoader loader = new MailNotificationsChangeLoader(getActivity());
			// The three values are read when the loader is created, which is right after the tap.
			// The argument order (newsletter, notificationsInput, newadsInput) must match the
			// parameters of MailNotificationsChangeLoader.setData.
			loader.setData(newsletterInput.getBooleanValue(), notificationsInput.getBooleanValue(), newadsInput.getBooleanValue());
			return loader;
		}

		@Override
		public void errorOccured(Exception taskError) {
			ErrorHelper.showToastWithCommonError(getActivity(), taskError);
		}

		@Override
		public void calledSuccessfully(BaseResponse result) {
			// A response that reports failure shows no message here; only exceptions reach the
			// toast in errorOccured.
			if (result.isSucceeded()) {
				ToastUtil.show(MailNotificationsFragment.this, R.string.changes_saved);
				// Cleared so the next fill from a definition overwrites the checkboxes, then the
				// base class's onErrorRefreshPressed is called.
				fieldsRestored = false;
				onErrorRefreshPressed();
			}
		}
		
		@Override
		public void loadFinished(TaskResponse<BaseResponse> data) {
			super.loadFinished(data);
			// Destroyed so each tap on done starts a new save with the current values instead of
			// getting back the previous result.
			getLoaderManager().destroyLoader(LOADER_SEND_DATA);
		}
	};
}
