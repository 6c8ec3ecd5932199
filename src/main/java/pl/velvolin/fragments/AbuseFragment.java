/*
 * Abuse-report form for one ad. It loads the reason list with one loader, renders the reasons as
 * radio buttons, collects a description and submits it with a second loader. The selected index,
 * description visibility, description text and loaded response go into the instance bundle, so a
 * recreated fragment can rebuild the choices without reloading. The description field's length
 * limits come from the loaded response, so the field can only be enabled after a response exists.
 * Built through the mutual-rating factory, the fragment prefills the description, tags the report
 * and tracks success differently.
 */
package pl.velvolin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.avast.android.dialogs.core.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import olx.presentation.util.ToastUtil;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputTextEdit;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.AbuseReason;
import pl.velvolin.data.net.responses.AbuseResponse;
import pl.velvolin.data.net.responses.ReportAbuseResponse;
import pl.velvolin.gcm.Gcm;
import pl.velvolin.logic.loaders.GetAbuseListLoader;
import pl.velvolin.logic.loaders.ReportAbuseLoader;
import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.mixpanel.events.SendSupportTicketBuyerRatingEvent;
import pl.velvolin.tracker.trackers.pages.AbuseReportTrackPage;

public class AbuseFragment extends LoadDataFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	public static final String FRAGMENT_TAG_NAME = AbuseFragment.class.getName();
	private static final String ARG_AD_ID = "ad_id";
	public static final int ERROR_CONNECTION = 1;
	public static final String INTENT_AD_MUTUAL_RATING_REASON = "adReason";
	public static final String INTENT_AD_MUTUAL_RATING_VAL = "rating";
	public static final String INTENT_AD_MUTUAL_RATING_CHAT_ID = "chatId";
	private static final int LOADER_GET_ABUSE_LIST = 1;
	private static final int LOADER_REPORT_ABUSE = 2;
	private static final String REQUEST_PROGRESS = "progress_tag";

	/**
	 * Shared by every instance. It starts at 1 and is advanced only by generateViewId.
	 */
	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	public static AbuseFragment newInstance(String adId) {
		AbuseFragment fragment = new AbuseFragment();
		Bundle args = new Bundle();
		args.putString(ARG_AD_ID, adId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Only this factory stores a rating, and the presence of that key is what marks the
	 * mutual-rating flow.
	 */
	public static AbuseFragment newInstance(String adId, String reason, int rating, String chatId) {
		AbuseFragment fragment = new AbuseFragment();
		Bundle args = new Bundle();
		args.putString(ARG_AD_ID, adId);
		args.putString(INTENT_AD_MUTUAL_RATING_REASON, reason);
		args.putInt(INTENT_AD_MUTUAL_RATING_VAL, rating);
		args.putString(INTENT_AD_MUTUAL_RATING_CHAT_ID, chatId);
		fragment.setArguments(args);
		return fragment;
	}

	protected ScrollView scroll;

	private String adId;
	private AbuseResponse abuseResponse;
	private RadioGroup group;
	private Button button;
	private TextView mutualRatingText;
	/**
	 * -1 means no reason is chosen, and validate refuses to submit in that state. Otherwise it
	 * indexes both abuseResponse.getReasons() and the radio children, which are added in the same
	 * order.
	 */
	private int selectedIndex = -1;
	private String description;
	private InputTextEdit edtDescription;
	private boolean enableDescription = false;
	private TextView descriptionTitle;
	private List<RadioButton> groupButtons;
	private String reason;
	private Integer rating;
	private boolean isFromMutualRating = false;

	private String chatId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();
		if (arguments != null) {
			adId = arguments.getString(ARG_AD_ID);
			reason = arguments.getString(INTENT_AD_MUTUAL_RATING_REASON);
			// Bundle.getInt gives 0 when the key is absent, so rating is 0 for the one-argument
			// factory. isFromMutualRating is what tells the two cases apart.
			rating = arguments.getInt(INTENT_AD_MUTUAL_RATING_VAL);
			chatId = arguments.getString(INTENT_AD_MUTUAL_RATING_CHAT_ID);
			// only the mutual rating factory passes a rating
			isFromMutualRating = arguments.containsKey(INTENT_AD_MUTUAL_RATING_VAL);
		}

		if (savedInstanceState != null) {
			selectedIndex = savedInstanceState.getInt("selectedIndex");
			enableDescription = savedInstanceState.getBoolean("enable");
			description = savedInstanceState.getString("description");
			// Restoring the parceled response lets onActivityCreated rebuild the choices instead
			// of reloading.
			abuseResponse = savedInstanceState.getParcelable("abuse");
		}
	}

	@Override
	public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_abuse_list, container, false);

		group = (RadioGroup) view.findViewById(R.id.optionGroup);
		scroll = (ScrollView) view.findViewById(R.id.scroll);
		edtDescription = (InputTextEdit) view.findViewById(R.id.edtDescription);
		button = (Button) view.findViewById(R.id.btnDone);
		descriptionTitle = (TextView) view.findViewById(R.id.descriptionTitle);
		button.setOnClickListener(this);
		mutualRatingText = (TextView) view.findViewById(R.id.mutualRatingText);

		// With false this hides the field and resets description to empty. With true it reads
		// limits from abuseResponse, which must already be restored.
		setEnableDescription(enableDescription);
		// A mutual-rating reason prefills the description and shows the extra explanatory text.
		if (reason != null && !reason.isEmpty()) {
			edtDescription.setValue(reason);
			mutualRatingText.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.d(FRAGMENT_TAG_NAME, "isLoading: " + isLoading);
		Log.d(FRAGMENT_TAG_NAME, "hasLoadingError: " + hasLoadingError);
		// Loads on a fresh start without a prior error, or when a load was still running at
		// recreation. It shows the error after a failed load, and otherwise rebuilds from the
		// restored response. isLoading and hasLoadingError are inherited flags.
		if ((savedInstanceState == null && !hasLoadingError) || isLoading) {
			showProgressLoader();
			getAbuseList();
		} else if (hasLoadingError) {
			showError();
		} else {
			fillChoicesView();
			showDataContainer();

		}
	}

	public void onErrorRefreshPressed() {
		showProgressLoader();
		getAbuseList();
	}

	/**
	 * Does nothing until a response exists. Each call discards and re-creates every radio button
	 * with fresh ids, then re-checks selectedIndex.
	 */
	public void fillChoicesView() {
		if (abuseResponse != null) {
			groupButtons = new ArrayList<>();
			LayoutInflater inflater = LayoutInflater.from(getActivity());

			group.setOnCheckedChangeListener(null);
			// The listener is attached before group.check below, so restoring a selection also
			// runs onCheckedChanged, which enables the description field.
			group.setOnCheckedChangeListener(radioSelectionListener);

			group.removeAllViews();

			for (AbuseReason item : abuseResponse.getReasons()) {
				RadioButton radio = (RadioButton) inflater.inflate(R.layout.radioitem_abuse, group, false);
				radio.setText(item.getLabel());
				// RadioGroup tracks the checked button by view id, so each button needs a distinct
				// id for check and findViewById to work.
				radio.setId(generateViewId());

				group.addView(radio);
				groupButtons.add(radio);
			}

			if (selectedIndex >= 0) {
				// selectedIndex must be below the number of reasons. It comes from the same
				// response saved alongside it.
				group.check(groupButtons.get(selectedIndex).getId());
			}
		}
	}

	RadioGroup.OnCheckedChangeListener radioSelectionListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			View radioButton = group.findViewById(checkedId);
			// Maps the checked id back to a child position. A missing view gives -1, which falls
			// back to the first reason.
			int idx = group.indexOfChild(radioButton);
			if (idx < 0) {
				idx = 0;
			}
			selectedIndex = idx;
			// Captured before setEnableDescription, which writes description back into the field,
			// so typed text survives the re-enable.
			description = edtDescription.getValue().trim();
			setEnableDescription(true);
		}
	};

	/**
	 * Returns the current counter value and advances it with a compare-and-set, retrying if
	 * another thread moved it first. Results stay between 1 and 0x00FFFFFF. For example, at
	 * 0x00FFFFFF the method returns that value and stores 1.
	 */
	public static int generateViewId() {
		for (; ; ) {
			final int result = sNextGeneratedId.get();
			int newValue = result + 1;
			if (newValue > 0x00FFFFFF) {
				newValue = 1; // Roll over to 1, not 0.
			}
			if (sNextGeneratedId.compareAndSet(result, newValue)) {
				return result;
			}
		}
	}

	private void getAbuseList() {
		// initLoader reuses a live loader with this id, so a fragment recreated mid-load
		// reattaches to the running request instead of starting another.
		getLoaderManager().initLoader(LOADER_GET_ABUSE_LIST, null, abuseSendDefinitionCallback);
	}

	LoaderManager.LoaderCallbacks<TaskResponse<AbuseResponse>> abuseSendDefinitionCallback = new LoaderManager.LoaderCallbacks<TaskResponse<AbuseResponse>>() {
		@Override
		public Loader<TaskResponse<AbuseResponse>> onCreateLoader(int id, Bundle args) {
			// Set only when a loader is actually created, which is what lets onActivityCreated
			// resume a pending load.
			isLoading = true;
			return initAbuseListLoader();
		}

		@Override
		public void onLoadFinished(Loader<TaskResponse<AbuseResponse>> loader, TaskResponse<AbuseResponse> data) {
			Log.d(FRAGMENT_TAG_NAME, "onLoadFinished");
			isLoading = false;
			// An error switches to the error view. A result with no error but null data shows the
			// container with no choices.
			if (data.error != null) {
				hasLoadingError = true;
				showError();
			} else {
				hasLoadingError = false;
				showDataContainer();
				if (data.data != null) {
					abuseResponse = data.data;
					fillChoicesView();
				}
			}

			// Destroyed after delivery so a later refresh creates a new loader instead of
			// receiving this cached result again.
			getLoaderManager().destroyLoader(LOADER_GET_ABUSE_LIST);
		}

		@Override
		public void onLoaderReset(Loader<TaskResponse<AbuseResponse>> loader) {

		}
	};

	private void submitAbuseForm() {
		// restartLoader discards any previous report loader, so each press of Done sends a new
		// request.
		getLoaderManager().restartLoader(LOADER_REPORT_ABUSE, null, abuseSendCallback);
	}

	private GetAbuseListLoader initAbuseListLoader() {
		return new GetAbuseListLoader(getActivity(), adId);
	}

	private ReportAbuseLoader reportAbuseLoader() {
		// validate has already checked that selectedIndex is not -1 and that a response exists.
		AbuseReason reason = abuseResponse.getReasons().get(selectedIndex);
		return new ReportAbuseLoader(getActivity(), adId, reason.getKey(), description,
				isFromMutualRating ? "mutual_rating" : "");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selectedIndex", selectedIndex);
		outState.putBoolean("enable", enableDescription);
		outState.putString("description", description);
		outState.putParcelable("abuse", abuseResponse);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnDone:
				validate();
				break;
		}
	}

	public void validate() {
		if (abuseResponse != null && (selectedIndex != -1)) {
			description = edtDescription.getValue().trim();
			boolean validate = edtDescription.validate();
			if (validate) {
				AbuseReason currentReason = abuseResponse.getReasons().get(selectedIndex);
				if (currentReason.isDescriptionRequire()) {
					submitAbuseForm();
				} else {
					submitAbuseForm();
				}
			} else {
				// Scrolls so the top of the invalid field is in view.
				scroll.scrollTo(0, edtDescription.getTop());
			}
		} else {
			ToastUtil.show(this, R.string.abuse_please_select_option);
		}
	}

	private void setEnableDescription(boolean enableDescription) {
		// When true, abuseResponse must be non-null. In both cases the field is rewritten with
		// description and silently validated against its length, so description must not be null
		// here.
		this.enableDescription = enableDescription;

		if (enableDescription) {
			descriptionTitle.setVisibility(View.VISIBLE);
			edtDescription.setMaxCharacters(abuseResponse.getMaximumText());
			edtDescription.setMinCharacters(abuseResponse.getMinimumText());
			edtDescription.setVisibility(View.VISIBLE);
			edtDescription.setValidator(prepareDescriptionValidator(getActivity(),
					abuseResponse.getMinimumText(), abuseResponse.getMaximumText()));
		} else {
			descriptionTitle.setVisibility(View.GONE);
			edtDescription.setVisibility(View.GONE);
			description = "";
		}
		edtDescription.setValue(description);
		edtDescription.validateWithoutShowingErrorMessage(description.length());
	}

	/**
	 * The field is required and bounded by the given lengths. Each limit is formatted into its
	 * message, for example a minLength of 10 is inserted into the min-length text.
	 */
	public InputTextEditValidator prepareDescriptionValidator(Context context, int minLength, int maxLength) {
		return new InputTextEditValidator.Builder()
				.withRequired(context.getString(R.string.validation_field_required))
				.withMinLength(minLength, String.format(context.getString(R.string.validation_min_length), minLength))
				.withMaxLength(maxLength, String.format(context.getString(R.string.validation_max_length), maxLength)
				).build();
	}

	LoaderManager.LoaderCallbacks<TaskResponse<ReportAbuseResponse>> abuseSendCallback = new LoaderManager.LoaderCallbacks<TaskResponse<ReportAbuseResponse>>() {
		@Override
		public Loader<TaskResponse<ReportAbuseResponse>> onCreateLoader(int id, Bundle args) {
			// The progress dialog is shown only when a report loader is created. hideProgress
			// later finds it by the REQUEST_PROGRESS tag.
			showProgress();
			return reportAbuseLoader();
		}

		@Override
		public void onLoadFinished(Loader<TaskResponse<ReportAbuseResponse>> loader, TaskResponse<ReportAbuseResponse> data) {
			hideProgress();
			Log.d(FRAGMENT_TAG_NAME, "onLoadFinished");
			if (data.error != null) {
				// errorCode 1 means a connection failure. Any other error gets the generic retry
				// toast.
				if (ERROR_CONNECTION == data.errorCode) {
					Log.d(FRAGMENT_TAG_NAME, "Connection error");
					ToastUtil.show(AbuseFragment.this, R.string.connection_error);
				} else {
					ToastUtil.show(AbuseFragment.this, R.string.abuse_try_again);
				}
			} else {
				// success
				switch (loader.getId()) {
					case LOADER_REPORT_ABUSE:
						if (data.data != null) {
							boolean error = false;
							// A server message is shown even on success, and it suppresses the
							// form-error and fallback toasts below.
							if (data.data.message != null) {
								error = true;
								ToastUtil.show(getActivity(), data.data.message);
							}
							// After tracking the event for its flow, the hosting activity is
							// finished.
							if (data.data.isSucceeded()) {
								if (isFromMutualRating) {
									new SendSupportTicketBuyerRatingEvent()
											.setDeviceId(Gcm.getRegistrationId(getActivity()))
											.setAdId(adId)
											.setMobileNumber(reason)
											.setRatingTier(rating)
											.setChatId(chatId)
											.track();
								} else {
									GATracker.trackEvent("Ad Details", "Report");
									Trackers.track(AbuseReportTrackPage.class, getActivity());
								}
								getActivity().finish();
							} else {
								if (!error) {
									// Only the first form error in the map's iteration order is
									// shown.
									Map<String, String> formErrors = data.data.getFormErrors();
									if (formErrors != null && formErrors.size() > 0) {
										Iterator<Map.Entry<String, String>> it = formErrors.entrySet().iterator();
										if (it.hasNext()) {
											Map.Entry<String, String> pair = it.next();
											ToastUtil.show(getActivity(), pair.getValue());
											error = true;
										}
									}
									if (!error) {
										ToastUtil.show(getActivity(), R.string.abuse_try_again);
									}
								}
							}

						}
						// Reached only for a non-error result.
						getLoaderManager().destroyLoader(LOADER_REPORT_ABUSE);
						break;
				}

			}
		}

		@Override
		public void onLoaderReset(Loader<TaskResponse<ReportAbuseResponse>> loader) {

		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedIndex = position;
		AbuseReason currentReason = abuseResponse.getReasons().get(selectedIndex);
		setEnableDescription(currentReason.isDescriptionRequire());
		fillChoicesView();
	}

	private void showProgress() {
		com.avast.android.dialogs.fragment.ProgressDialogFragment.createBuilder(getActivity(), getFragmentManager())
				.setMessage(R.string.please_wait)
				.setTag(REQUEST_PROGRESS)
				.setTitle(R.string.loading)
				.setCancelableOnTouchOutside(false)
				.show();
	}

	private void hideProgress() {
		// Dismissal goes through the handler rather than being done here.
		handler.sendEmptyMessage(0);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// process returning of response on UI thread
			BaseDialogFragment dialog = (BaseDialogFragment) getFragmentManager().findFragmentByTag(REQUEST_PROGRESS);
			// Null when the dialog was never shown or is already gone.
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	};

}
