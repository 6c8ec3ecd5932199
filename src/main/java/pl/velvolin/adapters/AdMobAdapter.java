/*
 * Extends the gallery ad adapter with native ads. The constructor reads the ad limit, the interval
 * and the test flag from RemoteConfig and builds an AdmobAdapterWrapper around this adapter.
 * getWrapperAdapter exposes the wrapper, and the keyword, content URL and teardown calls are
 * forwarded to it.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.concurrent.CopyOnWriteArrayList;

import olx.modules.nativeads.presentation.adapter.AdmobAdapterWrapper;

import pl.velvolin.R;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.holders.factories.AdViewHolderFactory;
import pl.velvolin.tracker.RemoteConfig;

public class AdMobAdapter extends AdAdapterWithGallery {

    /**
     * When true, test mode is on whatever the remote flag says.
     */
    public static final boolean FORCE_TEST_MODE = false;
    private AdmobAdapterWrapper admobAdapterWrapper;
    private boolean testMode;
    private int adLimit;
    private int adInterval;

    public AdMobAdapter(Context context, AdViewHolderFactory holderFactory, CopyOnWriteArrayList<Ad> ads, Fragment fragment, int listType) {
        super(context, holderFactory, ads, fragment, listType);
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        testMode = remoteConfig.getBoolean("admob_test_mode");
        // The remote values are longs, narrowed to int with a plain cast.
        adLimit = (int) remoteConfig.getLong("nativead_max_ads");
        adInterval = (int) remoteConfig.getLong("nativead_ad_interval");

        admobAdapterWrapper = AdmobAdapterWrapper.newBuilder(context)
                .contentAdsEnabled(true)
                .installAdsEnabled(true)
                .releaseAdUnitId(context.getString(R.string.admob_ad_unit_id_ad_listing))
                .limitOfAds(adLimit)
                .noOfDataBetweenAds(adInterval)
                .testMode(testMode || FORCE_TEST_MODE)
                .build();
        // The wrapper receives this adapter only after all configuration has been read, so both
        // are ready when the constructor returns.
        admobAdapterWrapper.setAdapter(this);
    }

    public AdmobAdapterWrapper getWrapperAdapter() {
        return admobAdapterWrapper;
    }

    public void setKeyword(String keyword) {
        admobAdapterWrapper.setKeyword(keyword);
    }

    public void setContentUrl(String url) {
        admobAdapterWrapper.setContentUrl(url);
    }

    public void destroyAds() {
        admobAdapterWrapper.destroyAds();
    }
}
