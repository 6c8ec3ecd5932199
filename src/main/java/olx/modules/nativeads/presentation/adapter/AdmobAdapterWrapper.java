/*
 * Merges native ads into another adapter's rows by position arithmetic. With N rows between ads,
 * every (N+1)th list position is an ad slot, as long as that slot's ordinal does not pass
 * getAdsCount. getAdsCount caps ads by the limit, by how many ads the fetcher has delivered, and
 * by how many full groups of N rows exist. Each position method maps list positions to wrapped
 * rows through getOriginalPosition. Ads get view types numbered after the wrapped adapter's own.
 * Until setAdapter runs, the count is 0; setAdapter registers the change observer and starts the
 * single prefetch. Both delivered ads and wrapped-adapter changes trigger a redraw.
 */
package olx.modules.nativeads.presentation.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import olx.modules.nativeads.R;
import olx.modules.nativeads.presentation.util.AdMobUtil;

/**
 * List adapter that shows the rows of another adapter with native ads mixed in: one ad after every
 * noOfDataBetweenAds rows, at most limitOfAds ads, and only as many as the fetcher has delivered.
 * An ad stays pinned to its slot (the fetcher maps ads to indices).
 */
public class AdmobAdapterWrapper extends BaseAdapter {

    private static final int VIEW_TYPE_CONTENT_AD = 0;
    private static final int VIEW_TYPE_INSTALL_AD = 1;
    /**
     * The two ad types, one per format, are added to the wrapped adapter's type count, so they
     * never collide with its types.
     */
    private static final int VIEW_TYPE_COUNT_ADS = 2;

    private final Context mContext;
    private final MultiFormatAdFetcher mAdFetcher;
    private final boolean mContentAdsEnabled;
    private final boolean mInstallAdsEnabled;
    private final int mLimitOfAds;
    private final int mNoOfDataBetweenAds;
    private BaseAdapter mAdapter;
    /**
     * Stops a second prefetch when setAdapter is called again; destroyAds clears it, so a later
     * setAdapter fetches anew.
     */
    private boolean mFetchStarted;

    /**
     * Forwards the wrapped adapter's changes, so the list recounts both rows and ad slots.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    private AdmobAdapterWrapper(Builder builder) {
        mContext = builder.context;
        mContentAdsEnabled = builder.contentAdsEnabled;
        mInstallAdsEnabled = builder.installAdsEnabled;
        mLimitOfAds = builder.limitOfAds;
        mNoOfDataBetweenAds = builder.noOfDataBetweenAds;
        mAdFetcher = new MultiFormatAdFetcher(builder.releaseAdUnitId);
        mAdFetcher.setAdReleaseUnitId(builder.releaseAdUnitId);
        if (builder.testMode) {
            mAdFetcher.setTestDeviceId(AdMobUtil.getTestDeviceID(mContext));
        }
        // Each delivered ad raises getFetchedAdsCount, so the redraw can open one more ad slot.
        mAdFetcher.addAdAvailableListener(new MultiFormatAdFetcher.MyAdAvailableListener() {
            @Override
            public void onAdAvailable(NativeAd adview) {
                notifyDataSetChanged();
            }
        });
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * The adapter whose rows are shown; its changes are passed on. Ads start loading here.
     */
    public void setAdapter(BaseAdapter adapter) {
        // Detaches from the previous adapter, so that adapter's later changes no longer redraw
        // this list.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        // Fetching starts only when an ad could ever be shown: the limit and the interval are both
        // positive and at least one format is enabled.
        if (!mFetchStarted && mLimitOfAds > 0 && mNoOfDataBetweenAds > 0
                && (mContentAdsEnabled || mInstallAdsEnabled)) {
            mFetchStarted = true;
            mAdFetcher.startPrefetchAds(mContext, mContentAdsEnabled, mInstallAdsEnabled);
        }
        notifyDataSetChanged();
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    public void setKeyword(String keyword) {
        mAdFetcher.setKeyword(keyword);
    }

    public void setContentUrl(String url) {
        mAdFetcher.setContentUrl(url);
    }

    public void destroyAds() {
        mAdFetcher.destroyAllAds();
        mFetchStarted = false;
        notifyDataSetChanged();
    }

    private int getAdsCount() {
        if (mAdapter == null || mNoOfDataBetweenAds <= 0) {
            return 0;
        }
        // Only full groups of N rows earn a slot. For example, 25 rows with N = 10 give 2 slots;
        // with a limit of 3 and 5 fetched ads, the count is min(min(3, 5), 2) = 2. The short
        // trailing group of 5 rows gets no ad.
        int slots = mAdapter.getCount() / mNoOfDataBetweenAds;
        return Math.max(0, Math.min(Math.min(mLimitOfAds, mAdFetcher.getFetchedAdsCount()), slots));
    }

    /** Whether this list position holds an ad. */
    public boolean isAdPosition(int position) {
        // With N = 10, ads sit at positions 10 and 21. (position + 1) / (N + 1) is the ad's
        // 1-based ordinal, and it must not exceed getAdsCount.
        return mNoOfDataBetweenAds > 0
                && (position + 1) % (mNoOfDataBetweenAds + 1) == 0
                && (position + 1) / (mNoOfDataBetweenAds + 1) <= getAdsCount();
    }

    /** The row of the wrapped adapter shown at this list position. */
    public int getOriginalPosition(int position) {
        // Subtracts the ads placed before the position, capped at the ads actually shown. For
        // example, with N = 10 and 2 ads, position 22 has 22 / 11 = 2 ads before it and shows row
        // 20. With only 1 ad shown, position 22 maps to row 21 instead.
        int adsBefore = mNoOfDataBetweenAds > 0 ? Math.min(position / (mNoOfDataBetweenAds + 1), getAdsCount()) : 0;
        return position - adsBefore;
    }

    @Override
    public int getCount() {
        // Wrapped rows plus the ads currently shown.
        return mAdapter == null ? 0 : mAdapter.getCount() + getAdsCount();
    }

    @Override
    public Object getItem(int position) {
        if (isAdPosition(position)) {
            // Turns the 1-based ordinal into the fetcher's 0-based index. For example, position 21
            // with N = 10 asks for index 1.
            return mAdFetcher.getAdForIndex((position + 1) / (mNoOfDataBetweenAds + 1) - 1);
        }
        return mAdapter.getItem(getOriginalPosition(position));
    }

    @Override
    public long getItemId(int position) {
        if (isAdPosition(position)) {
            // Gives each ad slot a negative id derived from its position. For example, position 10
            // gets -11.
            return -1 - position;
        }
        return mAdapter.getItemId(getOriginalPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        // Counts the wrapped adapter's types, or 1 before any adapter is set, plus the two ad
        // types.
        return (mAdapter == null ? 1 : mAdapter.getViewTypeCount()) + VIEW_TYPE_COUNT_ADS;
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            Object ad = getItem(position);
            // Anything that is not an install ad uses the content ad type. This matches getView,
            // which falls back to the content ad view.
            return (ad instanceof NativeAppInstallAd ? VIEW_TYPE_INSTALL_AD : VIEW_TYPE_CONTENT_AD)
                    + mAdapter.getViewTypeCount();
        }
        return mAdapter.getItemViewType(getOriginalPosition(position));
    }

    @Override
    public boolean isEnabled(int position) {
        // Ad rows are never clickable; other rows follow the wrapped adapter.
        return !isAdPosition(position) && mAdapter.isEnabled(getOriginalPosition(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!isAdPosition(position)) {
            return mAdapter.getView(getOriginalPosition(position), convertView, parent);
        }
        Object ad = getItem(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (ad instanceof NativeAppInstallAd) {
            // Reuses convertView only when it is already an install ad view, and inflates a new
            // one otherwise.
            NativeAppInstallAdView adView = convertView instanceof NativeAppInstallAdView
                    ? (NativeAppInstallAdView) convertView
                    : (NativeAppInstallAdView) inflater.inflate(R.layout.account_native_install_ad, parent, false);
            NativeAppInstallAd installAd = (NativeAppInstallAd) ad;
            TextView headline = (TextView) adView.findViewById(R.id.appinstall_headline);
            headline.setText(installAd.getHeadline());
            adView.setHeadlineView(headline);
            TextView body = (TextView) adView.findViewById(R.id.appinstall_body);
            body.setText(installAd.getBody());
            adView.setBodyView(body);
            adView.setNativeAd(installAd);
            return adView;
        }
        NativeContentAdView adView = convertView instanceof NativeContentAdView
                ? (NativeContentAdView) convertView
                : (NativeContentAdView) inflater.inflate(R.layout.account_native_content_ad, parent, false);
        // When the object is not a NativeContentAd, the inflated content view is returned without
        // being filled.
        if (ad instanceof NativeContentAd) {
            NativeContentAd contentAd = (NativeContentAd) ad;
            TextView headline = (TextView) adView.findViewById(R.id.contentad_headline);
            headline.setText(contentAd.getHeadline());
            adView.setHeadlineView(headline);
            TextView body = (TextView) adView.findViewById(R.id.contentad_body);
            body.setText(contentAd.getBody());
            adView.setBodyView(body);
            adView.setNativeAd(contentAd);
        }
        return adView;
    }

    /**
     * Options left unset keep Java defaults: no formats enabled, and a zero limit and interval.
     * With those, no fetch starts and the wrapper shows only the wrapped rows.
     */
    public static class Builder {
        private final Context context;
        private boolean contentAdsEnabled;
        private boolean installAdsEnabled;
        private String releaseAdUnitId;
        private int limitOfAds;
        private int noOfDataBetweenAds;
        private boolean testMode;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder contentAdsEnabled(boolean enabled) {
            contentAdsEnabled = enabled;
            return this;
        }

        public Builder installAdsEnabled(boolean enabled) {
            installAdsEnabled = enabled;
            return this;
        }

        public Builder releaseAdUnitId(String adUnitId) {
            releaseAdUnitId = adUnitId;
            return this;
        }

        public Builder limitOfAds(int limit) {
            limitOfAds = limit;
            return this;
        }

        public Builder noOfDataBetweenAds(int interval) {
            noOfDataBetweenAds = interval;
            return this;
        }

        public Builder testMode(boolean test) {
            testMode = test;
            return this;
        }

        /**
         * Each build creates a new wrapper with its own ad fetcher.
         */
        public AdmobAdapterWrapper build() {
            return new AdmobAdapterWrapper(this);
        }
    }
}
