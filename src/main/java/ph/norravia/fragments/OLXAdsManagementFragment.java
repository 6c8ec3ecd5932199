/*
 * Adapts the shared ads-management screen by reading its launch arguments and creating the ad
 * actions controller. The factories either leave the arguments unset, store only the list type
 * under adListType, or pass a caller's bundle through unchanged. onCreate then copies adListType,
 * createdAt, adTitle, adValidDate, userCredits, loadType, dialogTitle and url into the inherited
 * fields. An injected ReactivatePresenter is held in mpresenter.
 */
package ph.norravia.fragments;

import android.os.Bundle;

import javax.inject.Inject;

import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenter;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.fragments.ads.AdsManagementFragment;

public class OLXAdsManagementFragment extends AdsManagementFragment {
	@Inject
	ReactivatePresenter mpresenter;

	public static OLXAdsManagementFragment newInstance() {
		return new OLXAdsManagementFragment();
	}

	public static OLXAdsManagementFragment newInstance(MyAdListType listType) {
		OLXAdsManagementFragment fragment = new OLXAdsManagementFragment();
		// A null list type leaves the arguments unset, so onCreate skips all copying and the
		// inherited defaults stay.
		if (listType != null) {
			Bundle args = new Bundle();
			args.putString("adListType", listType.getValue());
			fragment.setArguments(args);
		}
		return fragment;
	}

	public static OLXAdsManagementFragment newInstance(Bundle args) {
		OLXAdsManagementFragment fragment = new OLXAdsManagementFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// Bundle.getString gives null for any key that is absent, so partial bundles leave the
			// missing fields null.
			focusTab = MyAdListType.fromString(bundle.getString("adListType"));
			adCreatedAt = bundle.getString("createdAt");
			adTitle = bundle.getString("adTitle");
			adValidDate = bundle.getString("adValidDate");
			userCredits = bundle.getString("userCredits");
			loadtype = bundle.getString("loadType");
			dialogTitle = bundle.getString("dialogTitle");
			url = bundle.getString("url");
		}

		// The controller is created only after the arguments are read and then restores its own
		// state from savedInstanceState, which is null on a fresh start.
		mActionsController = TablicaApplication.getApp().getRoutingController()
				.createMyAdActionsController(getActivity(), this, this, this);
		mActionsController.restoreState(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


}
