/*
 * Loads native ads from Google Mobile Ads through one AdLoader and keeps a small queue of accepted
 * ads that are handed out by list position. A caller must first call startPrefetchAds or
 * getSingleAds, which stores the context weakly, builds the loader for the chosen formats and
 * sends one request. Every load result lands in onAdFetched, which accepts ads with a non-empty
 * headline and body, releases the in-flight flag and, in multi-ad mode, calls ensurePrefetchAmount
 * to request again. Requests stop once three ads wait or the failure count reaches five.
 * getAdForIndex binds queued ads to indexes, and destroyAllAds resets the queue, bindings, counts
 * and context.
 */
package olx.modules.nativeads.presentation.adapter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.Correlator;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiFormatAdFetcher {

    private final String TAG = "AdFetcher";
    /**
     * Target queue length: ensurePrefetchAmount only requests more while fewer than this many ads
     * wait unclaimed.
     */
    private static final int PREFETCHED_ADS_SIZE = 3;

    /**
     * Held weakly so the fetcher does not keep a Context reachable on its own; it starts empty, so
     * fetchAd loads nothing until a start method stores a context.
     */
    private WeakReference<Context> mContext = new WeakReference<>(null);
    private AdLoader mAdLoader;
    private String mAdUnitId;
    private String mKeyword;
    private Location mLocation;
    private int mGender;
    private Date mBirthday;
    private String mContentUrl;
    private String testDeviceId;
    /**
     * Counts failed loads and fetches skipped for a missing context; any load result, accepted or
     * not, and destroyAllAds reset it to zero.
     */
    private int mFetchFailCount;
    /**
     * Stops only the automatic retries in ensurePrefetchAmount; the start methods call fetchAd
     * directly and are not checked against this limit.
     */
    private static final int MAX_FETCH_ATTEMPT = 5;
    /**
     * True after startPrefetchAds and false after getSingleAds; when false, no request follows the
     * first one.
     */
    private boolean fetchMultipleAds = false;

    private int mNoOfFetchedAds;
    /**
     * FIFO queue of accepted ads that are not yet bound to an index.
     */
    private List<NativeAd> mPrefetchedAdList = new ArrayList<>();

    /**
     * True while a request is in flight; fetchAd's getAndSet lets only one loadAd run at a time,
     * and both the loaded and the failed callbacks clear it.
     */
    private AtomicBoolean lockFetch = new AtomicBoolean();


    private String adReleaseUnitId;
    /**
     * Keeps the ad bound to each list position, so repeated getAdForIndex calls for one index
     * return the same ad instead of draining the queue.
     */
    private Map<Integer, NativeAd> adMapAtIndex = new HashMap<>();

    private List<MyAdsListener> mAdNativeListeners = new ArrayList<>();


    public MultiFormatAdFetcher(String adUnitId) {
        //set unit Id
        mAdUnitId = adUnitId;
    }


    // Set up and build the AdLoader that is shared by every request.
    private synchronized void setupAndBuildAdsPreferences(boolean contentAdsFormat,
                                                             boolean appInstallAdsFormat) {
        // A new loader replaces the old one on each start call; with both format flags false, no
        // loaded listener is registered. In multi-ad mode a run of failures retries through
        // ensurePrefetchAmount: counts 1 to 4 each trigger a new request, and the fifth failure
        // ends the run.
        Log.i(TAG, "UnitId: " + mAdUnitId);

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(mContext.get(), mAdUnitId);

        if (contentAdsFormat) {
            adLoaderBuilder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    onAdFetched(ad);
                }
            });
        }
        if (appInstallAdsFormat) {
            adLoaderBuilder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    onAdFetched(ad);
                }
            });
        }

        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.i(TAG, "onAdFailedToLoad " + i);

                // The lock must be cleared before the retry; otherwise fetchAd would see a request
                // in flight and do nothing.
                lockFetch.set(false);
                mFetchFailCount++;
                ensurePrefetchAmount();
            }
        });

        // Image assets come back as URLs, which SingleAdWrapper loads itself with Picasso.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setImageOrientation(NativeAdOptions.ORIENTATION_ANY)
                .setRequestMultipleImages(false)
                .setReturnUrlsForImageAssets(true)
                .build();

        adLoaderBuilder.withNativeAdOptions(adOptions);
        adLoaderBuilder.withCorrelator(new Correlator());
        mAdLoader = adLoaderBuilder.build();
    }

    /**
     * Skips silently while a request is in flight; a missing context only counts as a failure and
     * does not trigger a retry.
     */
    private synchronized void fetchAd() {
        if(mContext.get() != null) {
            if (!lockFetch.getAndSet(true)) {
                Log.i(TAG, "Fetching Ad now");
                mAdLoader.loadAd(getAdRequest());
            }
        }else{
            mFetchFailCount++;
            Log.i(TAG, "Context is null, not fetching Ad");
        }
    }

    /**
     * Only set targeting values are added: empty strings and null are skipped. Gender 0 means
     * unset, 1 means male, and any other value, such as 2 or -1, means female.
     */
    private synchronized AdRequest getAdRequest(){
        AdRequest.Builder adRequest = new AdRequest.Builder();

        if(!TextUtils.isEmpty(getTestDeviceId())) {
            adRequest.addTestDevice(getTestDeviceId());
        }

        // Emptiness is checked through the getter, but the value is read from the same field
        // directly.
        if(!TextUtils.isEmpty(getKeyword())) {
            adRequest.addKeyword(mKeyword);
        }
        if(mLocation != null) {
            adRequest.setLocation(getLocation());
        }
        if(getGender() != 0) {
            if(getGender() == 1) {
                adRequest.setGender(AdRequest.GENDER_MALE);
            }else{
                adRequest.setGender(AdRequest.GENDER_FEMALE);
            }
        }

        if(getBirthday() != null) {
            // The birthday is rebuilt from its year, month and day fields, which drops the time of
            // day; for example, 14:30 on a given day becomes midnight of that day in the default
            // time zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getBirthday());
            GregorianCalendar bday = new GregorianCalendar(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            Date newBday = bday.getTime();

            adRequest.setBirthday(newBday);
        }

        if(!TextUtils.isEmpty(getContentUrl())) {
            adRequest.setContentUrl(getContentUrl());
        }
        if(!TextUtils.isEmpty(getTestDeviceId())) {
            adRequest.addTestDevice(getTestDeviceId());
        }

        return adRequest.build();
    }

    /**
     * Even a rejected ad releases the lock and resets the failure count, so in multi-ad mode a
     * rejected ad leads straight to the next request.
     */
    private synchronized void onAdFetched(NativeAd ad){
        Log.i(TAG, "onAdFetched");
        boolean accepted = validateThisAd(ad);
        if(accepted){
            mPrefetchedAdList.add(ad);
            mNoOfFetchedAds++;
        }
        lockFetch.set(false);
        mFetchFailCount = 0;
        Log.d("MultiFormatAdFetcher", "*****AdFetched***** "+mNoOfFetchedAds);
        ensurePrefetchAmount();
        // Fires only when this ad was accepted and is the first one counted; the count only
        // grows, even as ads leave the queue, until destroyAllAds resets it.
        if(accepted && mNoOfFetchedAds == 1)notifyAdsAvailable(ad);
    }

    /**
     * Accepts only content or app-install ads whose headline and body are both non-empty; a null
     * ad is rejected, and so is any other NativeAd subtype, because both fields stay null.
     */
    private boolean validateThisAd(final NativeAd ad){

        CharSequence headline = null;
        CharSequence body = null;
        if (ad != null) {
            if (ad instanceof NativeContentAd) {
                NativeContentAd nativeContentAd = (NativeContentAd) ad;
                headline = nativeContentAd.getHeadline();
                body = nativeContentAd.getBody();
            } else if (ad instanceof NativeAppInstallAd) {
                NativeAppInstallAd nativeInstallAd = (NativeAppInstallAd) ad;
                headline = nativeInstallAd.getHeadline();
                body = nativeInstallAd.getBody();
            }
            if(!TextUtils.isEmpty(headline) && !TextUtils.isEmpty(body)) return true;
            else return false;
        }else
        {
            return false;
        }
    }

    private synchronized void ensurePrefetchAmount(){
        // For example, in multi-ad mode with 2 queued ads and 1 failure this fetches; with 3
        // queued ads, or after 5 failures, it does nothing.
        if(fetchMultipleAds && mPrefetchedAdList.size() < PREFETCHED_ADS_SIZE && mFetchFailCount < MAX_FETCH_ATTEMPT) {
            fetchAd();
        }
    }


    /**
     * Returns the ad already bound to the index, or else binds the oldest queued ad; it returns
     * null when neither exists. It then tops up the queue. For example, with queue [A, B], index 4
     * gets A, the queue becomes [B], and a request is sent.
     */
    public synchronized NativeAd getAdForIndex(int index){
        // in case we have recreate map and rebuild from prefetched data
        // in case we have some prefetched data, fill up map in order
        NativeAd ad = adMapAtIndex.get(index);
        if (ad == null && mPrefetchedAdList.size() > 0) {

            ad = mPrefetchedAdList.remove(0);
            if(ad != null) adMapAtIndex.put(index, ad);
        }
        ensurePrefetchAmount();
        return ad;
    }

    /**
     * Order matters: the builder reads mContext, so the context must be stored first, and loadAd
     * needs the loader that setupAndBuildAdsPreferences creates.
     */
    public synchronized void startPrefetchAds(Context context, boolean contentAdsFormat,
                                                 boolean appInstallAdsFormat){
        this.fetchMultipleAds = true;
        mContext = new WeakReference<>(context);
        setupAndBuildAdsPreferences(contentAdsFormat, appInstallAdsFormat);
        fetchAd();
    }

    /**
     * Sends one request only; with fetchMultipleAds false, neither failures nor results lead to
     * another request.
     */
    public synchronized void getSingleAds(Context context, boolean contentAdsFormat,
                                             boolean appInstallAdsFormat){
        this.fetchMultipleAds = false;
        mContext = new WeakReference<>(context);
        setupAndBuildAdsPreferences(contentAdsFormat, appInstallAdsFormat);
        fetchAd();
    }

    public synchronized int getFetchedAdsCount(){return mNoOfFetchedAds; }

    /**
     * Clearing the context makes later fetchAd calls count failures instead of loading, until a
     * start method supplies a new one. Observers are told only after every count is zero.
     */
    public synchronized void destroyAllAds(){
        mFetchFailCount = 0;
        adMapAtIndex.clear();
        mPrefetchedAdList.clear();
        mNoOfFetchedAds = 0;
        Log.i(TAG, "destroyAllAds adList " + adMapAtIndex.size() + " prefetched " + mPrefetchedAdList.size());
        mContext.clear();

        notifyObserversOfAdSizeChange();
    }

    /**
     * Drops only the index bindings; bound ads are not returned to the queue, so indexes then
     * receive fresh queued ads.
     */
    public synchronized void clearMapAds(){
        adMapAtIndex.clear();
    }



    public void setAdUnitId(String adUnitId){
    }

    public String getAdReleaseUnitId() {
        return adReleaseUnitId;
    }

    public void setAdReleaseUnitId(String adReleaseUnitId) {
        this.adReleaseUnitId = adReleaseUnitId;
    }

    public String getTestDeviceId() {
        return testDeviceId;
    }

    public void setTestDeviceId(String testDeviceId) {
        this.testDeviceId = testDeviceId;
    }

    public void setKeyword(String keyword){
        mKeyword = keyword;
    }

    public String getKeyword(){
        return mKeyword;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location mLocation) {
        this.mLocation = mLocation;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int mGender) {
        this.mGender = mGender;
    }

    public Date getBirthday() {
        return mBirthday;
    }

    public void setBirthday(Date mBirthday) {
        this.mBirthday = mBirthday;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public void setContentUrl(String mContentUrl) {
        this.mContentUrl = mContentUrl;
    }

    /**
     * Keeps a single listener; each call replaces the previous one.
     */
    public synchronized void addAdAvailableListener(MyAdAvailableListener adAvailableListener){
        this.myAdAvailableListener = adAvailableListener;
    }

    private MyAdAvailableListener myAdAvailableListener;

    public interface MyAdAvailableListener {
        public void onAdAvailable(NativeAd adview);
    }

    /**
     * Runs inside the synchronized onAdFetched, so the listener executes while this fetcher's
     * monitor is held.
     */
    private void notifyAdsAvailable(NativeAd ad) {
        if(myAdAvailableListener != null)
            myAdAvailableListener.onAdAvailable(ad);
    }

    public interface MyAdsListener {
        public void onAdCountChanged();
    }

    /**
     * Called from destroyAllAds while its monitor is held.
     */
    private void notifyObserversOfAdSizeChange(){
        for (MyAdsListener listener: mAdNativeListeners)
            listener.onAdCountChanged();
    }
}
