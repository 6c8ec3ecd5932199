/*
 * Reads from its arguments either an ad with its display flags, or only a pager position and a
 * loading flag. Once the activity exists it either renders the ad or shows the progress view. The
 * ad is written to saved state so a recreated page renders it even if the page started as a
 * loading page. renderAd hands the ad to the details holder with a shared click listener and wires
 * the status message, the seller-ads button, the share buttons and the photo gallery. The
 * favourite flag comes from the observed-ads manager and is copied onto the ad.
 */
package pl.velvolin.fragments.advert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pl.velvolin.R;
import pl.velvolin.activities.GalleryActivity;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.ad.AdItemMessage;
import pl.velvolin.helpers.managers.ObservedAdsManager;

/**
 * One page of the ad pager: the ad's details (AdDetailsHolder) with the map, report, seller-ads,
 * make-offer and share buttons. A page made with newInstanceLoading has no ad yet and shows the
 * progress until the pager hands it one. Flavours extend it with their own sections.
 */
public class BaseAdFragment extends Fragment {

    public static final String ARG_AD = "ad";
    public static final String ARG_AD_ITEM_MESSAGE = "adItemMessage";
    public static final String ARG_POSITION = "position";
    public static final String ARG_HAS_NEXT = "hasNext";
    public static final String ARG_TRACK_PRESSES = "trackPresses";
    public static final String ARG_FROM_CATEGORY = "openedFromCategory";
    public static final String ARG_FAVORITES = "isFavorites";
    public static final String ARG_REFERRER = "referrer";
    /**
     * Set only by createLoadingArguments; marks a page whose ad is still being fetched.
     */
    public static final String ARG_LOADING = "loading";

    public Ad ad;
    protected AdItemMessage adItemMessage;
    protected int position;
    protected boolean hasNext;
    protected boolean trackPresses;
    protected boolean openedFromCategory;
    protected boolean isFavorites;
    protected boolean isLoadingPage;
    protected String referrer;
    /**
     * Whether the ad is currently observed; recheckIfFavourited keeps it equal to ad.isObserved.
     */
    protected boolean isFavourited;

    protected AdDetailsHolder holder;
    protected View progressView;

    /**
     * ARG_FAVORITES and ARG_LOADING are not written here, so both read as false in onCreate.
     */
    public static Bundle createArguments(Ad ad, AdItemMessage adItemMessage, int position, boolean hasNext,
                                         boolean trackPresses, boolean openedFromCategory, String referrer) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_AD, ad);
        args.putParcelable(ARG_AD_ITEM_MESSAGE, adItemMessage);
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_HAS_NEXT, hasNext);
        args.putBoolean(ARG_TRACK_PRESSES, trackPresses);
        args.putBoolean(ARG_FROM_CATEGORY, openedFromCategory);
        args.putString(ARG_REFERRER, referrer);
        return args;
    }

    public static Bundle createLoadingArguments(int position) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_LOADING, true);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            ad = args.getParcelable(ARG_AD);
            adItemMessage = args.getParcelable(ARG_AD_ITEM_MESSAGE);
            position = args.getInt(ARG_POSITION);
            hasNext = args.getBoolean(ARG_HAS_NEXT);
            trackPresses = args.getBoolean(ARG_TRACK_PRESSES);
            openedFromCategory = args.getBoolean(ARG_FROM_CATEGORY);
            isFavorites = args.getBoolean(ARG_FAVORITES);
            referrer = args.getString(ARG_REFERRER);
            isLoadingPage = args.getBoolean(ARG_LOADING);
        }
        // A saved ad replaces the one from the arguments and clears the loading flag, so a page
        // whose public ad field was set after creation comes back showing that ad.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_AD)) {
            ad = savedInstanceState.getParcelable(ARG_AD);
            isLoadingPage = false;
        }
        // Runs in onCreate so isFavourited and ad.isObserved hold a value before the page renders.
        recheckIfFavourited();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_details, container, false);
        progressView = view.findViewById(R.id.adLoadingProgress);
        holder = new AdDetailsHolder(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing ad or the loading flag shows the progress; only a page that has an ad and is
        // not loading renders it.
        if (ad != null && !isLoadingPage) {
            renderAd();
        } else {
            showLoading();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (ad != null) {
            outState.putParcelable(ARG_AD, ad);
        }
    }

    /**
     * Fills the page from ad and wires its buttons.
     */
    protected void renderAd() {
        progressView.setVisibility(View.GONE);
        holder.getRootView().setVisibility(View.VISIBLE);
        // One listener instance serves both the holder's buttons and the seller-ads button below.
        OnClickListenerForAd clickListener = new OnClickListenerForAd(getActivity(), ad, this);
        holder.render(ad, clickListener);
        // The ad's parameters as label and value rows, then the Ad ID row.
        holder.generateExtraViewsInLayout(getActivity(), LayoutInflater.from(getActivity()), ad);
        // The server's word on an ad that is no longer active (its status message).
        TextView statusMessage = (TextView) holder.getRootView().findViewById(R.id.adStatusMessage);
        // Null or empty text hides the message view and clears any text left in it.
        boolean hasMessage = adItemMessage != null && !TextUtils.isEmpty(adItemMessage.text);
        statusMessage.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        statusMessage.setText(hasMessage ? adItemMessage.text : null);
        View btnUserAds = holder.getRootView().findViewById(R.id.btnUserAds);
        // Looked up by id, and skipped when the inflated layout has no such button.
        if (btnUserAds != null) {
            btnUserAds.setOnClickListener(clickListener);
        }
        holder.setShareGenericOnClickListener(new ShareClickListener(this));
        holder.setShareLinkGenericOnClickListener(new CopyLinkClickListener(this));
        holder.setShareViaFbOnClickListener(new ShareViaFbClickListener(this));
        holder.prepareImageViewAdapter(getActivity(), ad.getPhotosListFromAd(), ad, new AdDetailsBaseHolder.OpenGalleryListener() {
            @Override
            public void onPhotoPressed(int position) {
                // The gallery opens at the tapped photo's index in the list from
                // getPhotosListFromAd.
                GalleryActivity.startGalleryActivity(getActivity(), ad.title, ad.getPhotosListFromAd(), position);
            }
        });
    }

    protected void showLoading() {
        // Guarded for a call made before the view exists.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public Ad getAd() {
        return ad;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFavourited() {
        return isFavourited;
    }

    /**
     * Reads again whether the ad is among the observed ones and refreshes the menu's star.
     */
    public void recheckIfFavourited() {
        // False when there is no ad or no id, so a page that is still loading never counts as a
        // favourite.
        isFavourited = ad != null && ad.id != null && ObservedAdsManager.isFavorited(ad.id);
        if (ad != null) {
            ad.isObserved = isFavourited;
        }
        FragmentActivity activity = getActivity();
        // The activity is null before attach and after detach, so the menu is only refreshed while
        // attached.
        if (activity != null) {
            activity.supportInvalidateOptionsMenu();
        }
    }
}
