/*
 * Shows one user's profile screen. onCreate builds a profile activity component from the
 * application, injects the ViewProfilePresenter and attaches this fragment as its view; on a fresh
 * start with arguments, it also asks the presenter to load the profile for the userId argument.
 * The result arrives through displayProfileResult, which stores the model and calls
 * fillProfileDetails. That method fills the views made in onCreateView, picks own-profile or
 * other-user behaviour, and places the user's ads fragment in the child placeholder. showLoading
 * and hideLoading share the isShowing flag and the "progress tag" dialog tag, dialog buttons
 * report back by request code, and an EventBus event redraws the profile after a Facebook link.
 */
package ph.norravia.modules.profile.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.ProgressDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.mpmetrics.Tweak;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import olx.modules.userprofile.data.models.response.ViewProfileModel;
import olx.modules.userprofile.dependency.HasUserProfileComponent;
import olx.modules.userprofile.presentation.presenters.ViewProfilePresenter;
import olx.modules.userprofile.presentation.views.UserProfileView;
import olx.presentation.BaseFragment;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.activities.OLXAppSettingsActivity;
import ph.norravia.dependency.OlxPhUserProfileActivityComponent;
import ph.norravia.dependency.OlxPhUserProfileComponent;
import ph.norravia.utils.DialogUtils;

import pl.velvolin.R;
import pl.velvolin.fragments.myaccount.settings.SettingsFragment;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.tracker.mixpanel.events.profile.TapEditProfileEvent;

import retrofit.RetrofitError;

public class OLXUserProfileFragment extends BaseFragment
        implements View.OnClickListener, ISimpleDialogListener, UserProfileView {

    @Inject
    ViewProfilePresenter mViewProfilePresenter;

    private View inflatedView;
    private String userId;
    private TextView userName;
    private TextView verifiedLabel;
    private TextView registrationDate;
    private TextView location;
    private TextView rating;
    private TextView ratingVertical;
    private CircleImageView profilePhoto;
    private ViewProfileModel viewProfileModel;
    private Button btnSettings;
    /**
     * Set when the progress dialog is shown and cleared when it is dismissed; showLoading checks
     * it so repeated calls open only one dialog.
     */
    private boolean isShowing = false;
    private Toolbar toolbar;
    private TextView online;

    OlxPhUserProfileActivityComponent profileActivityComponent;
    private Tweak<Integer> fbConnectdialogText = MixpanelAPI.intTweak("fbConnectdialogText", 0);

    /**
     * Stores both userId and the profile model in the arguments; onCreate reads only the userId
     * key.
     */
    public static OLXUserProfileFragment newInstance(String userId, ViewProfileModel userProfile) {
        OLXUserProfileFragment fragment = new OLXUserProfileFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putParcelable("userProfile", userProfile);
        fragment.setArguments(args);
        return fragment;
    }

    public static OLXUserProfileFragment newInstance(String userId) {
        OLXUserProfileFragment fragment = new OLXUserProfileFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void performInjection() {

    }

    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // The application must implement HasUserProfileComponent and return an
        // OlxPhUserProfileComponent, or these casts throw ClassCastException. inject has to run
        // before attachView because mViewProfilePresenter stays null until then.
        profileActivityComponent = ((OlxPhUserProfileComponent) ((HasUserProfileComponent) this.getActivity().getApplication()).getUserProfileComponent()).plusOlxPhActivityComponent(new ActivityModule(this.getActivity()));
        profileActivityComponent.inject(this);

        mViewProfilePresenter.attachView(this);
        mViewProfilePresenter.attachLoaderManager(getLoaderManager());

        // When the fragment is recreated with saved state, restoreState does nothing, so userId is
        // not read and no load starts here; a load starts only on a fresh creation that has
        // arguments.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (arguments != null) {
            userId = arguments.getString("userId");
            mViewProfilePresenter.startViewProfile(userId);
        }

        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        inflatedView = inflater.inflate(R.layout.fragment_user_profile, container, false);
        userName = (TextView) inflatedView.findViewById(R.id.userName);
        registrationDate = (TextView) inflatedView.findViewById(R.id.registrationDate);
        location = (TextView) inflatedView.findViewById(R.id.userLocation);
        rating = (TextView) inflatedView.findViewById(R.id.starRating);
        ratingVertical = (TextView) inflatedView.findViewById(R.id.starRatingVertical);
        profilePhoto = (CircleImageView) inflatedView.findViewById(R.id.profilePhoto);
        verifiedLabel = (TextView) inflatedView.findViewById(R.id.verifiedLabel);
        btnSettings = (Button) inflatedView.findViewById(R.id.btnSettings);
        // The two setSupportActionBar calls that follow cast the host, so it must be an
        // AppCompatActivity.
        toolbar = (Toolbar)inflatedView.findViewById(com.facebook.ads.R.id.toolbar);
        online = (TextView) inflatedView.findViewById(R.id.user_online);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Commits an empty transaction with commitAllowingStateLoss and writes nothing into
        // outState.
        getFragmentManager().beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public void displayProfileResult(ViewProfileModel viewProfileModel) {

        this.viewProfileModel = viewProfileModel;
        fillProfileDetails();
    }

    /**
     * The tag "progress tag" is what hideLoading looks up to dismiss this same dialog; touching
     * outside the dialog does not cancel it.
     */
    private void showProgress(){
        ProgressDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setMessage(ph.com.ralbevo.app.R.string.please_wait)
                .setTag("progress tag")
                .setTitle(olx.modules.R.string.loading)
                .setCancelableOnTouchOutside(false)
                .show();
        isShowing = true;
    }

    @Override
    public void showLoading() {
        // The Handler binds to the Looper of the calling thread, so the caller's thread must have
        // one; the dialog appears when that Looper handles the message, not during this call.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(!isShowing) {
                    showProgress();
                }
            }
        }.sendEmptyMessage(0);
    }

    @Override
    public void hideLoading() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Pending transactions run first so that a progress dialog whose show transaction
                // is still queued can be found by tag; if none is found, isShowing stays as it
                // was.
                getFragmentManager().executePendingTransactions();
                BaseDialogFragment fragment = (BaseDialogFragment) getFragmentManager().findFragmentByTag("progress tag");
                if (fragment != null) {
                    fragment.dismiss();
                    isShowing = false;
                }
            }
        }.sendEmptyMessage(0);
    }

    @Override
    public void setLoadFailedWithNetworkError(RetrofitError networkError) {

    }

    @Override
    public void setLoadFailedWithErrorFromServer(RetrofitError serverError) {

    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(Exception unknownError) {

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Code 2 comes from the complete-profile dialog opened in fillProfileDetails. Codes 2 and
        // 3 both open settings and differ only in the tracked tap source; any other code, such as
        // the 4 given to infoAvatarDialog, does nothing here.
        if (requestCode == 2){
            OLXAppSettingsActivity.startActivity(getActivity());
            new TapEditProfileEvent()
                    .setTapSource("User Profile - Complete Dialog")
                    .track();
        } else if (requestCode == 3) {
            OLXAppSettingsActivity.startActivity(getActivity());
            new TapEditProfileEvent()
                    .setTapSource("User Profile - Add Avatar Dialog")
                    .track();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ph.com.ralbevo.app.R.id.fbConnect) {

        }
    }

    /**
     * viewProfileModel must already be set. All the work on the Facebook link, location, rating
     * and avatar taps runs in one try block, so an exception anywhere in it, such as a null
     * location reaching isEmpty, skips the rest of the block and only resets the photo to the
     * default icon.
     */
    private void fillProfileDetails() {

        userName.setText(viewProfileModel.default_person);
        registrationDate.setText(viewProfileModel.registration_date_label);
        location.setText(viewProfileModel.location);
        try {
            // The remote photo and the verified label are shown only when both a Facebook photo
            // link and a Facebook profile link are present.
            if (viewProfileModel.facebook_photo_link != null && viewProfileModel.facebook_link != null) {
                Picasso.with(getContext()).load(viewProfileModel.facebook_photo_link).into(profilePhoto);
                verifiedLabel.setVisibility(View.VISIBLE);
            } else {
                profilePhoto.setImageResource(R.drawable.ic_user_profile);
                verifiedLabel.setVisibility(View.GONE);
            }
            // With an empty location, the location view is hidden and a rating goes in rating; if
            // the rating is also null, neither rating view's visibility is changed.
            if (viewProfileModel.location.isEmpty()) {
                location.setVisibility(View.GONE);
                if (viewProfileModel.rating != null) {
                    rating.setText(viewProfileModel.rating.label);
                    ratingVertical.setVisibility(View.GONE);
                    rating.setVisibility(View.VISIBLE);
                }
            } else {
                location.setText(viewProfileModel.location);
                if (viewProfileModel.rating != null) {
                    // ratingVertical is used only when the rating value is "0" and the location is
                    // longer than 10 characters. For example, value "0" with a 17-character
                    // location shows ratingVertical, while a 10-character location or any other
                    // value shows rating.
                    if (viewProfileModel.rating.value.equalsIgnoreCase("0")) {
                        if (viewProfileModel.location.length() <= 10) {
                            rating.setText(viewProfileModel.rating.label);
                            ratingVertical.setVisibility(View.GONE);
                            rating.setVisibility(View.VISIBLE);
                        } else {
                            ratingVertical.setText(viewProfileModel.rating.label);
                            rating.setVisibility(View.GONE);
                            ratingVertical.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rating.setText(viewProfileModel.rating.label);
                        ratingVertical.setVisibility(View.GONE);
                        rating.setVisibility(View.VISIBLE);
                    }
                } else {
                    rating.setVisibility(View.GONE);
                    ratingVertical.setVisibility(View.GONE);
                }
            }
            // On the user's own profile, a photo tap opens the add-avatar dialog when
            // UserNameManager lacks a Facebook photo or a Facebook id; otherwise it opens the
            // avatar info dialog with request code 4.
            if (viewProfileModel.id.equals(UserNameManager.getNumericUserId())) {
                if (UserNameManager.getProfileFBPhoto() == null || UserNameManager.getFbId() == null) {
                    profilePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.addAvatarDialog(
                                    OLXUserProfileFragment.this,
                                    FacebookConnectDialogFragment.TAP_SOURCE_AVATAR,
                                    getString(ph.com.ralbevo.app.R.string.fb_connect_dialog_avatar)
                            );
                        }
                    });
                } else {
                    profilePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.infoAvatarDialog(
                                    OLXUserProfileFragment.this,
                                    4
                            );
                        }
                    });
                }
            }
        } catch (Exception e) {
            profilePhoto.setImageResource(R.drawable.ic_user_profile);
        }

        // This ownership check sits outside the try block, so it also runs when the block above
        // threw.
        if (viewProfileModel.id.equals(UserNameManager.getNumericUserId())) {
            btnSettings.setVisibility(View.GONE);
            online.setVisibility(View.GONE);
            // A missing or empty display name opens the complete-profile dialog with request code
            // 2, which onPositiveButtonClicked turns into a visit to settings.
            if (viewProfileModel.default_person == null || viewProfileModel.default_person.isEmpty()) {
                DialogUtils.completeProfileDialog(this,
                        2);
            }
        } else {
            online.setVisibility(View.VISIBLE);
            if (viewProfileModel.onlineStatus.isOnline) {
                // The getDrawable overload that takes a Theme exists from Lollipop on, and older
                // versions use the single-argument form. setCompoundDrawables draws only drawables
                // whose bounds are already set, so both branches set bounds of 16 by 16 raw
                // pixels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable dr = getContext().getResources().getDrawable(R.drawable.online_icon_green, getContext().getTheme());
                    dr.setBounds(0, 0, 16, 16);
                    online.setCompoundDrawables(dr, null, null, null);
                } else {
                    Drawable dr = getContext().getResources().getDrawable(R.drawable.online_icon_green);
                    dr.setBounds(0, 0, 16, 16);
                    online.setCompoundDrawables(dr, null, null, null);
                }
                online.setText(viewProfileModel.onlineStatus.user_online_msg);
                // isShown is true only when verifiedLabel and all its ancestors are visible, so
                // the extra dp-based left and top padding applies only while the label is on
                // screen.
                if (verifiedLabel.isShown()) {
                    online.setPadding(dpAsPixel(36), dpAsPixel(15), 0, 0);
                }
            } else {
                // These padding values are raw pixels, not converted through dpAsPixel.
                online.setPadding(15, 0, 0, 0);
                online.setText(viewProfileModel.onlineStatus.user_online_msg);
            }
            // The settings listener is attached only on another user's profile; on the own profile
            // the button is hidden.
            btnSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OLXAppSettingsActivity.startActivity(getActivity());
                    new TapEditProfileEvent()
                            .setTapSource("User Profile")
                            .track();
                }
            });
        }
        // Every fill replaces the child ads fragment, so a redraw after a Facebook link builds a
        // fresh OlxUserAdsFragment for the same userId.
        this.getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_placeholder, OlxUserAdsFragment.newInstance(userId))
                .commit();
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.0, 36 dp gives 72.5, cut
     * to 72; at density 1.5, 15 dp gives 22.5 + 0.5 = 23.
     */
    public int dpAsPixel(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Registering here and unregistering in onDetach means Facebook link events reach this
        // fragment only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It stores the Facebook data first, so the redraw sees it.
     * The redraw runs only once viewProfileModel is set.
     */
    public void onEventMainThread(SettingsFragment.SuccessfulFbLinkEvent event){
        UserNameManager.setFBProfilePicture(event.fbPhotoLink);
        UserNameManager.setName(event.fbName);
        UserNameManager.setFbId(event.fbId);

        if (viewProfileModel != null) {
            fillProfileDetails();
        }
    }

    /**
     * Fragments and titles live in two parallel lists that addFragment grows together, so one
     * position indexes both; a position beyond the added count throws IndexOutOfBoundsException.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
