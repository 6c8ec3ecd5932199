/*
 * Adds seller contact to the base ad page. onCreate injects the presenters and attaches this
 * fragment as the profile view, and onCreateView wraps the base details view with a contact bar.
 * renderAd hides the bar on the signed-in user's own ads, adds the chat box fragment once and asks
 * for the seller profile. Once the profile reaches displayProfileResult, it sets the seller name
 * and supplies the phone that the dialog's SMS and call buttons need.
 */
package ph.norravia.fragments.advert;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import olx.modules.userprofile.data.models.response.ViewProfileModel;
import olx.modules.userprofile.dependency.HasUserProfileComponent;
import olx.modules.userprofile.presentation.presenters.AdTipsPresenter;
import olx.modules.userprofile.presentation.presenters.ViewProfilePresenter;
import olx.modules.userprofile.presentation.presenters.ViewUserAdsPresenter;
import olx.modules.userprofile.presentation.views.UserProfileView;
import olx.presentation.dependency.modules.ActivityModule;

import ph.com.ralbevo.app.R;
import ph.norravia.activities.OLXAppMyConversationActivity;
import ph.norravia.dependency.OlxPhUserProfileComponent;
import ph.norravia.fragments.chatboxaddetails.ChatboxAdDetailsFragment;
import ph.norravia.fragments.chatboxaddetails.Chatboxp24AdDetailsFragment;
import ph.norravia.modules.p24.presentation.view.activities.P24MessageFormActivity;
import ph.norravia.utils.DialogUtils;

import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.ad.AdItemMessage;
import pl.velvolin.fragments.advert.BaseAdFragment;
import pl.velvolin.helpers.managers.UserNameManager;

import retrofit.RetrofitError;

/**
 * The app's ad page: the details of BaseAdFragment, then the seller (read from the user profile)
 * with a contact button, and a chat box for a first message. Contact offers chat, SMS and call;
 * SMS and call use the seller's number from the profile. Partner (P24) ads take messages through
 * the partner form instead of the chat.
 */
public class OLXAppBaseAdFragment extends BaseAdFragment implements UserProfileView {

    /**
     * Bundle keys this class adds on top of the base class's arguments.
     */
    static final String ARG_UTM_SOURCE = "utmSource";
    static final String ARG_FROM_WHITELISTED_MY_ACCOUNT_AD = "isFromWhitelistedMyAccountAd";
    static final String ARG_STAR_TO_MESSAGE = "starToMessage";

    @Inject
    ViewProfilePresenter mViewProfilePresenter;
    @Inject
    ViewUserAdsPresenter mViewUserAdsPresenter;
    @Inject
    AdTipsPresenter mAdTipsPresenter;

    /**
     * Set only by displayProfileResult. While it is null, SMS and call show the no-phone toast and
     * renderAd asks for the profile again.
     */
    protected ViewProfileModel mSellerProfile;
    protected TextView mSellerName;

    /**
     * Handles the contact dialog's chat, SMS and call buttons (see DialogUtils.createContactDialog).
     */
    public final View.OnClickListener contactButtonsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Chat opens the partner message form for P24 ads and the conversation screen
            // otherwise, passing the referrer either way. SMS and call both go through
            // startContactIntent, and any other id does nothing.
            int id = v.getId();
            if (id == R.id.btn_chat) {
                if (ad.isP24) {
                    P24MessageFormActivity.startP24MessageFormActivity(getActivity(), ad, null, null, referrer);
                } else {
                    OLXAppMyConversationActivity.startActivityForResult(getActivity(), ad, referrer);
                }
            } else if (id == R.id.btn_sms) {
                startContactIntent(Intent.ACTION_SENDTO, "smsto:");
            } else if (id == R.id.btn_call) {
                startContactIntent(Intent.ACTION_DIAL, "tel:");
            }
        }
    };

    public static OLXAppBaseAdFragment newInstanceLoading(int position) {
        OLXAppBaseAdFragment fragment = new OLXAppBaseAdFragment();
        fragment.setArguments(createLoadingArguments(position));
        return fragment;
    }

    public static OLXAppBaseAdFragment newInstance(Ad ad, AdItemMessage adItemMessage, int position, boolean hasNext,
                                                   boolean trackPresses, boolean openedFromCategory, String referrer) {
        OLXAppBaseAdFragment fragment = new OLXAppBaseAdFragment();
        fragment.setArguments(createArguments(ad, adItemMessage, position, hasNext, trackPresses, openedFromCategory, referrer));
        return fragment;
    }

    public static OLXAppBaseAdFragment newInstance(Ad ad, AdItemMessage adItemMessage, boolean isFavorites) {
        OLXAppBaseAdFragment fragment = new OLXAppBaseAdFragment();
        // Favorites entry: position 0, no next ad, no press tracking, not opened from a category
        // and no referrer.
        Bundle args = createArguments(ad, adItemMessage, 0, false, false, false, null);
        args.putBoolean(ARG_FAVORITES, isFavorites);
        fragment.setArguments(args);
        return fragment;
    }

    public static OLXAppBaseAdFragment newInstance(Ad ad, AdItemMessage adItemMessage, boolean isFavorites,
                                                   boolean starToMessage, String referrer, String utmSource,
                                                   boolean isFromWhitelistedMyAccountAd) {
        OLXAppBaseAdFragment fragment = new OLXAppBaseAdFragment();
        // Uses the same defaults as the favorites entry, except that the referrer is kept. The
        // message, UTM and whitelist values are stored under this class's keys.
        Bundle args = createArguments(ad, adItemMessage, 0, false, false, false, referrer);
        args.putBoolean(ARG_FAVORITES, isFavorites);
        args.putBoolean(ARG_STAR_TO_MESSAGE, starToMessage);
        args.putString(ARG_UTM_SOURCE, utmSource);
        args.putBoolean(ARG_FROM_WHITELISTED_MY_ACCOUNT_AD, isFromWhitelistedMyAccountAd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After the base setup, the application must implement HasUserProfileComponent and return
        // an OlxPhUserProfileComponent, or the casts throw ClassCastException. The activity
        // component built from it fills the @Inject fields.
        super.onCreate(savedInstanceState);
        ((OlxPhUserProfileComponent) ((HasUserProfileComponent) getActivity().getApplication()).getUserProfileComponent())
                .plusOlxPhActivityComponent(new ActivityModule(getActivity()))
                .inject(this);
        // Attached only after injection, since the presenter field is null before it. The
        // presenter is also given this fragment's LoaderManager for its loading.
        mViewProfilePresenter.attachView(this);
        mViewProfilePresenter.attachLoaderManager(getLoaderManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View details = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The base details view gets height 0 and weight 1, so it takes all the height the contact
        // bar leaves and the bar stays at the bottom.
        root.addView(details, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        View contactBar = inflater.inflate(R.layout.olx_ad_contact_bar, root, false);
        root.addView(contactBar);
        mSellerName = (TextView) contactBar.findViewById(R.id.adSellerName);
        contactBar.findViewById(R.id.adContactButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createContactDialog(OLXAppBaseAdFragment.this, 0, ad);
            }
        });
        return root;
    }

    @Override
    protected void renderAd() {
        super.renderAd();
        // An ad without numericUserId never counts as the user's own. If both ids are "123", the
        // bar is hidden and no chat box or profile request follows.
        boolean ownAd = ad.numericUserId != null && ad.numericUserId.equals(UserNameManager.getNumericUserId());
        // getView can be null here; in that case the bar is left untouched and no chat box is
        // added.
        View contactBar = getView() != null ? getView().findViewById(R.id.adContactBar) : null;
        if (contactBar != null) {
            contactBar.setVisibility(ownAd ? View.GONE : View.VISIBLE);
        }
        if (mSellerName != null) {
            mSellerName.setText(ad.person);
        }
        // The chat box goes in only if the layout has an adChatbox container with no fragment in
        // it yet, so a repeated renderAd keeps the existing box and its typed text.
        // commitAllowingStateLoss avoids the exception that a commit after state saving would
        // throw, though the transaction may then be lost.
        if (!ownAd && getView() != null && getView().findViewById(R.id.adChatbox) != null
                && getChildFragmentManager().findFragmentById(R.id.adChatbox) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.adChatbox, ad.isP24 ? Chatboxp24AdDetailsFragment.newInstance(ad) : ChatboxAdDetailsFragment.newInstance(ad))
                    .commitAllowingStateLoss();
        }
        // Requested only for another seller's ad that has an id, and only while no profile is
        // held. Until the result arrives, every renderAd call asks again.
        if (!ownAd && !TextUtils.isEmpty(ad.numericUserId) && mSellerProfile == null) {
            mViewProfilePresenter.startViewProfile(ad.numericUserId);
        }
    }

    private void startContactIntent(String action, String scheme) {
        // Only the loaded profile's default_phone is used. For scheme "tel:" and phone "12345" the
        // intent data is tel:12345. ACTION_DIAL opens the dialer without placing the call, and
        // ACTION_SENDTO with smsto: opens a messaging app.
        String phone = mSellerProfile != null ? mSellerProfile.default_phone : null;
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getContext(), R.string.ad_contact_no_phone, Toast.LENGTH_LONG).show();
            return;
        }
        startActivity(new Intent(action, Uri.parse(scheme + phone)));
    }

    @Override
    public void displayProfileResult(ViewProfileModel viewProfileModel) {
        mSellerProfile = viewProfileModel;
        // If default_person is empty, the name set from ad.person in renderAd stays.
        if (mSellerName != null && !TextUtils.isEmpty(viewProfileModel.default_person)) {
            mSellerName.setText(viewProfileModel.default_person);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Each failure kind gets its own short toast. mSellerProfile keeps its earlier value, so
     * without a loaded profile SMS and call still show the no-phone toast.
     */
    @Override
    public void setLoadFailedWithNetworkError(RetrofitError e) {
        Toast.makeText(getActivity(), getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadFailedWithErrorFromServer(RetrofitError e) {
        Toast.makeText(getActivity(), getString(R.string.error_server), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(Exception e) {
        Toast.makeText(getActivity(), getString(R.string.error_default), Toast.LENGTH_SHORT).show();
    }
}
