/*
 * Shows how many ad slots the user has left, with the ad's photo, and lets them spend a slot on
 * this ad or leave. Tapping the use button hands the ad id and the current JWT to
 * ConsumeAdSlotPresenter, which runs the request under loader id 1 and answers through the
 * ConsumeAdSlotView callbacks. showLoading and hideLoading toggle the progress view and the
 * button, displayConsumeAdSlotResult reacts to the response, and three failure callbacks each show
 * the same generic error. The presenter must be injected and attached in onCreate, because
 * onActivityCreated and onSaveInstanceState forward the saved state to it.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import javax.inject.Inject;

import olx.presentation.dependency.ComponentContainer;
import olx.presentation.dependency.modules.ActivityModule;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.postad.data.models.response.ConsumeAdSlotModel;
import ph.norravia.modules.postad.dependency.BasePostAdComponent;
import ph.norravia.modules.postad.dependency.PostAdFragmentComponent;
import ph.norravia.modules.postad.dependency.PostAdFragmentModule;
import ph.norravia.modules.postad.presentation.presenters.ConsumeAdSlotPresenter;
import ph.norravia.modules.postad.presentation.views.ConsumeAdSlotView;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.helpers.PicassoHelper;
import pl.velvolin.helpers.managers.UserNameManager;

import retrofit.RetrofitError;

/**
 * Offers to publish the ad with one of the user's remaining ad slots. A used slot opens My ads;
 * the server's message is shown either way.
 */
public class ConsumeAdSlotFragment extends Fragment implements ConsumeAdSlotView {

    /**
     * Argument keys that newInstance writes and the lifecycle methods read back; the photo and
     * referrer keys hold plain strings.
     */
    static final String ARG_AD_ID = "adId";
    static final String ARG_SLOT_COUNT = "adSlotCount";
    static final String ARG_PHOTO = "photo";
    static final String ARG_REFERRER = "referrer";
    /**
     * Loader id under which the presenter runs the consume request in this fragment's
     * LoaderManager.
     */
    static final int LOADER_CONSUME_AD_SLOT = 1;

    @Inject
    ConsumeAdSlotPresenter mPostAdSlotPresenter;
    @Inject
    PostAdFragmentComponent mPostAdFragmentComponent;

    /**
     * Read once in onCreate so the click listener sends the same id on every tap.
     */
    private String mAdId;
    private View mProgress;
    private Button mUseSlotButton;

    public static ConsumeAdSlotFragment newInstance(String adId, int adSlotCount, String photo, String referrer) {
        ConsumeAdSlotFragment fragment = new ConsumeAdSlotFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AD_ID, adId);
        args.putInt(ARG_SLOT_COUNT, adSlotCount);
        args.putString(ARG_PHOTO, photo);
        args.putString(ARG_REFERRER, referrer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built by newInstance.
        mAdId = getArguments().getString(ARG_AD_ID);
        ((ComponentContainer) getActivity().getApplication())
                .getComponent(BasePostAdComponent.class)
                .plusPostAdFragmentComponent(new ActivityModule(getActivity()), new PostAdFragmentModule(this, false))
                .inject(this);
        // The view is attached before the loader manager, so a running or restored load has
        // somewhere to report.
        mPostAdSlotPresenter.attachView(this);
        mPostAdSlotPresenter.attachLoaderManager(getLoaderManager(), LOADER_CONSUME_AD_SLOT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consume_ad_slot, container, false);
        // A missing count reads as 0, which still picks a plural form. For 3 slots, 3 chooses the
        // plural form and is also the number formatted into the text.
        int slots = getArguments().getInt(ARG_SLOT_COUNT);
        ((TextView) view.findViewById(R.id.adSlotMessage)).setText(
                getResources().getQuantityString(R.plurals.consume_ad_slot_remaining, slots, slots));
        String photo = getArguments().getString(ARG_PHOTO);
        ImageView photoView = (ImageView) view.findViewById(R.id.adSlotPhoto);
        // A null or empty photo leaves the ImageView as the layout defines it.
        if (!TextUtils.isEmpty(photo)) {
            // Anything starting with "http" (so also "https") loads as a URL; any other string is
            // treated as a local file path.
            if (photo.startsWith("http")) {
                PicassoHelper.getInstance().load(photo).into(photoView);
            } else {
                PicassoHelper.getInstance().load(new File(photo)).into(photoView);
            }
        }
        mProgress = view.findViewById(R.id.adSlotProgress);
        mUseSlotButton = (Button) view.findViewById(R.id.adSlotUseButton);
        mUseSlotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The JWT is read at tap time, so the token current at that moment is sent.
                mPostAdSlotPresenter.consumeAdSlot(mAdId, UserNameManager.getJwt());
            }
        });
        view.findViewById(R.id.adSlotLaterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving closes the hosting activity without consuming a slot.
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPostAdSlotPresenter.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPostAdSlotPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void displayConsumeAdSlotResult(ConsumeAdSlotModel result) {
        if (!TextUtils.isEmpty(result.message)) {
            Toast.makeText(getContext(), result.message, Toast.LENGTH_LONG).show();
        }
        // The server message was already shown above; only STATUS_OK navigates away, so any other
        // code leaves the screen open for another try.
        if (result.code == ConsumeAdSlotModel.STATUS_OK) {
            TablicaApplication.getApp().getRouting().startMainActivityWithMyOlxFragment(getActivity(), "");
            getActivity().finish();
        }
    }

    @Override
    public void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
        // Disabling the button while loading keeps a second consume request from starting before
        // the first returns.
        mUseSlotButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        mProgress.setVisibility(View.GONE);
        // Re-enabled on every finish, so after a failure the user can tap again.
        mUseSlotButton.setEnabled(true);
    }

    @Override
    public void setLoadFailedWithNetworkError(RetrofitError e) {
        // The exception is not inspected; network, server and unknown failures all show the same
        // message.
        Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadFailedWithErrorFromServer(RetrofitError e) {
        Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(Exception e) {
        Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
    }
}
