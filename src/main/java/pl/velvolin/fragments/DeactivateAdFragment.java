/*
 * Shows the reasons for deactivating an ad as radio buttons, lets the user pick one and optionally
 * describe it, and after a confirm dialog sends the deactivation request. startDownloadingData
 * runs the reasons loader, whose success callback stores the list and builds one radio button per
 * reason. Checking a button sets selectedIndex, which indexes terminationReasons, and toggles the
 * description field. The Done button opens the confirm dialog; confirming runs validate, which
 * restarts the deactivation loader. That loader shows a progress dialog, and its result either
 * finishes the activity or shows a toast. The selection, description, reasons and autolog value
 * survive recreation through the saved-state bundle.
 */
package pl.velvolin.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.List;

import olx.presentation.util.ToastUtil;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputTextEdit;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.data.net.responses.TerminationAdReason;
import pl.velvolin.fragments.dialogs.simple.SimpleDialogFragment;
import pl.velvolin.fragments.dialogs.simple.SimpleNegativeDialogListener;
import pl.velvolin.fragments.dialogs.simple.SimplePositiveDialogListener;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.DeactivateMyAdsLoader;
import pl.velvolin.logic.loaders.GetDeactivateAdDefinitionsLoader;
import pl.velvolin.tracker.mixpanel.events.DeactivateAdEvent;

public class DeactivateAdFragment extends BaseLoadDataFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, SimpleNegativeDialogListener, SimplePositiveDialogListener {

	public static final String TAG = DeactivateAdFragment.class.getName();
	private static final int LOADER_GET_REASONS = 1;
	private static final int LOADER_DEACTIVATE_AD = 2;
	private static final String ARG_AD_ID = "ad_id";
	private static final String ARG_ALOG = "alog";
	private static final String REQUEST_PROGRESS = "progress_tag";
	private static final String KEY_AUTOLOG = "autolog";
	private static final String KEY_SELECTED_INDEX = "selectedIndex";
	private static final String KEY_ENABLE = "enable";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_TERMINATION_REASONS = "terminationReasons";
	private Button button;
	private InputTextEdit edtDescription;
	private RadioGroup group;
	private String adId;
	private String autolog;
	private ArrayList<TerminationAdReason> terminationReasons;
	private List<RadioButton> groupButtons;
	private View descriptionTitle;
	private String description;
	private int selectedIndex = -1;
	private boolean enableDescription = false;
	private SimpleDialogFragment deactivateDialog;

	public static DeactivateAdFragment newInstance(String adId, String autolog) {
		DeactivateAdFragment f = new DeactivateAdFragment();

		final Bundle args = new Bundle();
		args.putString(ARG_AD_ID, adId);
		args.putString(ARG_ALOG, autolog);
		f.setArguments(args);

		return f;
	}

	/**
	 * The child index of the checked button equals its reason's index in terminationReasons,
	 * because fillChoicesView adds buttons in list order. The typed text is read into description
	 * first, because setEnableDescription writes description back into the field.
	 */
	RadioGroup.OnCheckedChangeListener radioSelectionListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			RadioButton r = (RadioButton) group.findViewById(checkedId);
			selectedIndex = group.indexOfChild(r);
			description = edtDescription.getValue();
			Boolean anwser = terminationReasons.get(selectedIndex)
					.isWithDescription();
			setEnableDescription(anwser);
		}
	};
	/**
	 * Loads the reason list. LOADER_GET_REASONS is destroyed when each load finishes, so the next
	 * initLoader call, for example after an error refresh, creates and runs a fresh loader instead
	 * of handing back the old result.
	 */
	BaseLoaderCallbacks<List<TerminationAdReason>> deactivateDefCallback = new BaseLoaderCallbacks<List<TerminationAdReason>>() {

		@Override
		public Loader<TaskResponse<List<TerminationAdReason>>> onCreateMyLoader(int id, Bundle args) {
			return initReasonsLoader();
		}

		@Override
		public void errorOccured(Exception exception) {
			hasLoadingError = true;
			showError();
		}

		@Override
		public void calledSuccessfully(List<TerminationAdReason> data) {
			hasLoadingError = false;
			showDataContainer();
			// The list is copied into an ArrayList because onSaveInstanceState stores it with
			// putParcelableArrayList, which takes that type.
			terminationReasons = new ArrayList<TerminationAdReason>(data);
			// Once reasons have loaded, autolog is cleared, so any later reload builds its loader
			// with a null value, and that null is also what gets saved.
			autolog = null;
			fillChoicesView();
		}

		@Override
		public void loadFinished(TaskResponse<List<TerminationAdReason>> data) {
			super.loadFinished(data);
			getLoaderManager().destroyLoader(LOADER_GET_REASONS);
			isLoading = false;
		}

	};

	/**
	 * Sends the deactivation. The progress dialog is opened when the loader is created and closed
	 * in loadFinished, so it is hidden whether the request ends in an error or a response.
	 */
	BaseLoaderCallbacks<BaseResponse> deactivateAdCallback = new BaseLoaderCallbacks<BaseResponse>() {

		@Override
		public Loader<TaskResponse<BaseResponse>> onCreateMyLoader(int id, Bundle args) {
			showProgressDialog();
			return deactivateAdLoader();
		}

		@Override
		public void errorOccured(Exception exception) {
			ToastUtil.show(getActivity(), R.string.connection_error);
		}

		@Override
		public void calledSuccessfully(BaseResponse data) {
			// A message from the server is shown whenever one is present. The generic retry toast
			// appears only when the request failed and no server message was shown, so the user
			// never sees two toasts for one failure.
			boolean msgDisplayed = false;
			if (data.message != null) {
				ToastUtil.show(getActivity(), data.message);
				msgDisplayed = true;
			}
			if (data.isSucceeded()) {
				setResultAndFinishActivity();
			} else if (!msgDisplayed) {
				ToastUtil.show(getActivity(), R.string.abuse_try_again);
			}
		}

		@Override
		public void loadFinished(TaskResponse<BaseResponse> data) {
			super.loadFinished(data);
			hideProgressDialog();
		}

	};

	/**
	 * The progress dialog is dismissed from a handler message, not directly from the loader
	 * callback, because FragmentManager transactions are not allowed inside onLoadFinished.
	 * dismissAllowingStateLoss also avoids an exception if state has already been saved. Returning
	 * false lets the handler's own handleMessage run too.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			BaseDialogFragment progress = (BaseDialogFragment) getFragmentManager().findFragmentByTag(REQUEST_PROGRESS);
			if (progress != null) {
				progress.dismissAllowingStateLoss();
			}
			return false;
		}
	});

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// load data from past
		final Bundle args = getArguments();
		if (args != null) {
			adId = args.getString(ARG_AD_ID);
			autolog = args.getString(ARG_ALOG);
		}
		// The saved state is applied after the arguments, so a restored autolog, including a null
		// one stored after a successful load, overrides the value from newInstance.
		if (savedInstanceState != null) {
			autolog = savedInstanceState.getString(KEY_AUTOLOG);
			selectedIndex = savedInstanceState.getInt(KEY_SELECTED_INDEX);
			enableDescription = savedInstanceState.getBoolean(KEY_ENABLE);
			description = savedInstanceState.getString(KEY_DESCRIPTION);

			terminationReasons = savedInstanceState.getParcelableArrayList(KEY_TERMINATION_REASONS);
		}

	}

	@Override
	public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_deactivate_ad, container, false);
		group = (RadioGroup) view.findViewById(R.id.optionGroup);
		group.setOnCheckedChangeListener(radioSelectionListener);
		descriptionTitle = view.findViewById(R.id.descriptionTitle);
		edtDescription = (InputTextEdit) view.findViewById(R.id.edtDescription);
		button = (Button) view.findViewById(R.id.btnDone);
		button.setOnClickListener(this);
		// Restores the visibility of the description field from the saved flag and puts the saved
		// description text back into it.
		setEnableDescription(enableDescription);
		return view;
	}

	@Override
	public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onErrorRefreshPressed() {
		// The error view is replaced by the progress loader and then the load starts again. This
		// works because the earlier loader was destroyed in loadFinished.
		showProgressLoader();
		startDownloadingData();
	}

	@Override
	public void startDownloadingData() {
		getTerminationReasons();
	}

	/**
	 * Rebuilds every radio button from terminationReasons, so it can be called again at any time.
	 * Re-checking selectedIndex fires radioSelectionListener, which reapplies the description
	 * visibility for that reason. Nothing happens until reasons exist.
	 */
	public void fillChoicesView() {
		if (terminationReasons != null) {
			groupButtons = new ArrayList<RadioButton>();
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			group.removeAllViews();
			for (TerminationAdReason r : terminationReasons) {
				RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radioitem_abuse, group, false);
				radioButton.setText(r.getLabel());
				group.addView(radioButton);
				groupButtons.add(radioButton);
			}
			if (selectedIndex >= 0) {
				group.check(groupButtons.get(selectedIndex).getId());
			}
		}
	}

	private void getTerminationReasons() {
		getLoaderManager().initLoader(LOADER_GET_REASONS, null,deactivateDefCallback);
	}

	private GetDeactivateAdDefinitionsLoader initReasonsLoader() {
		GetDeactivateAdDefinitionsLoader loader = new GetDeactivateAdDefinitionsLoader(getActivity());
		loader.setAlog(autolog);
		return loader;
	}

	@Override
	public void fillViewWithDetails() {
		fillChoicesView();
	}

	private void submitDeactivateForm() {
		// restartLoader is used rather than initLoader, so every confirmation sends a new request
		// even if an earlier deactivation loader still exists.
		getLoaderManager().restartLoader(LOADER_DEACTIVATE_AD, null, deactivateAdCallback);
	}

	/**
	 * Called when the deactivation loader is created. It records an analytics event with the
	 * reason label and the text now in the field, then sends the reason id as a string together
	 * with that same text.
	 */
	private DeactivateMyAdsLoader deactivateAdLoader() {
		TerminationAdReason selectedReason = terminationReasons.get(selectedIndex);
		new DeactivateAdEvent()
				.setLabel(selectedReason.getLabel())
				.setDescription(edtDescription.getValue())
				.track();
		return new DeactivateMyAdsLoader(getActivity(), adId, String.valueOf(selectedReason.getId()), edtDescription.getValue());
	}

	private void setResultAndFinishActivity() {
		Intent data = new Intent();
		// The caller receives RESULT_OK with make_refresh set to true.
		data.putExtra("make_refresh", true);
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_AUTOLOG, autolog);
		outState.putInt(KEY_SELECTED_INDEX, selectedIndex);
		outState.putBoolean(KEY_ENABLE, enableDescription);
		// The field exists only after the view has been created. Before that, the description kept
		// from the restored state is saved again unchanged.
		if (edtDescription != null) {
			description = edtDescription.getValue();
		}
		outState.putString(KEY_DESCRIPTION, description);
		outState.putParcelableArrayList(KEY_TERMINATION_REASONS,
				terminationReasons);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnDone:
				displayDeactivateDialog();
				break;
		}
	}

	/**
	 * Submits only when reasons have loaded, a reason is selected, and the description field
	 * passes its own validate call. Both branches of the inner check submit in the same way, so
	 * whether the reason asks for a description does not change the outcome here.
	 */
	public void validate() {
		if (terminationReasons != null) {
			if (selectedIndex != -1) {
				description = edtDescription.getValue().trim();
				if (edtDescription.validate()) {
					if (terminationReasons.get(selectedIndex).isWithDescription()) {
							submitDeactivateForm();
					} else {
						submitDeactivateForm();
					}
				}

			} else {
				ToastUtil.show(getActivity(),
						R.string.abuse_please_select_option);
			}
		} else {
			ToastUtil.show(getActivity(),
					R.string.abuse_please_select_option);
		}
	}

	/**
	 * Hiding the field also clears description to an empty string, so text typed for one reason
	 * does not carry over to a reason without a description. Showing the field puts the stored
	 * text back.
	 */
	private void setEnableDescription(boolean enable) {
		enableDescription = enable;
		if (enable) {
			descriptionTitle.setVisibility(View.VISIBLE);
			edtDescription.setVisibility(View.VISIBLE);
		} else {
			descriptionTitle.setVisibility(View.GONE);
			edtDescription.setVisibility(View.GONE);
			description = "";
		}
		edtDescription.setValue(description);
	}

	/**
	 * Builds a required, minimum-length and maximum-length validator. Each length message is
	 * formatted with its limit; for example, minLength 10 fills the minimum-length string with 10.
	 */
	public InputTextEditValidator prepareDescriptionValidator(Context context,
			int minLength, int maxLength) {
		return new InputTextEditValidator.Builder()
				.withRequired(
						context.getString(R.string.validation_field_required))
				.withMinLength(
						minLength,
						String.format(
								context.getString(R.string.validation_min_length),
								minLength))
				.withMaxLength(
						maxLength,
						String.format(
								context.getString(R.string.validation_max_length),
								maxLength)).build();
	}

	/**
	 * Sets the selection from a list position, updates the description field, and rebuilds the
	 * radio list so the chosen position appears checked.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedIndex = position;
		description = edtDescription.getValue();
		setEnableDescription(terminationReasons.get(selectedIndex).isWithDescription());
		fillChoicesView();
	}

	private void showProgressDialog() {
		// The dialog is tagged REQUEST_PROGRESS so the handler can find it again through
		// findFragmentByTag.
		ProgressDialogFragment.createBuilder(getActivity(), getFragmentManager())
				.setMessage(R.string.please_wait).setTag(REQUEST_PROGRESS)
				.setTitle(R.string.loading).setCancelableOnTouchOutside(false)
				.show();
	}

	private void hideProgressDialog() {
			handler.sendEmptyMessage(0);
	}

	private void displayDeactivateDialog() {
		SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
		builder.setMessage(R.string.deactivate_msg);
		builder.setPositiveButtonText(R.string.ad_details_remove);
		builder.setNegativeButtonText("Cancel");

        // The dialog is shown on the child fragment manager. Confirming leads to
        // onPositiveButtonClicked, and cancelling leads to the empty onNegativeButtonClicked.
        builder.build().show(getChildFragmentManager(), "deactivateAd");
	}
	
	@Override
	public void onNegativeButtonClicked(int dialogKey) {

	}

	@Override
	public void onPositiveButtonClicked(int dialogKey) {
    validate();
	}
}
