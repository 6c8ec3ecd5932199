/*
 * Keeps one process-wide manager for Facebook native ads, gated by a remote-config flag.
 * initializeFacebookAdManager creates the single instance with the placement id from remote
 * config, then starts one NativeAdsManager load. When the flag is off, both steps are skipped and
 * it returns whatever instance already exists, or null if there is none. All fields are static, so
 * the context and id stored by the constructor are what queryFacebookNativeAds uses. Callers pull
 * ads one at a time with getNextAd, which returns null and asks for a reload when nothing is
 * ready.
 */
package ph.norravia.facebookads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import pl.velvolin.tracker.RemoteConfig;

public class FacebookAdManager {

    private static Context context;
    private static String id;
    private static FacebookAdManager facebookAdManager;
    private static NativeAdsManager adsManager;
    private static String LOG_TAG = "FacebookAds";
    private static boolean DEBUG = true;

    //Initializing FacebookAdManager
    public static FacebookAdManager initializeFacebookAdManager(Context context) {
        if (RemoteConfig.getInstance().getBoolean(("facebook_ad_listing_enabled")) &&
                (facebookAdManager == null)) {
            facebookAdManager = new FacebookAdManager(context, RemoteConfig.getInstance().getString("facebook_ad_listing_placement_id"));
        }

        // adsManager is checked separately, so a later call reuses the existing manager instead of
        // starting another request.
        if (RemoteConfig.getInstance().getBoolean(("facebook_ad_listing_enabled")) &&
                (adsManager == null)) {
            queryFacebookNativeAds();
        }
        return facebookAdManager;
    }

    //Querying FacebookAds
    private static void queryFacebookNativeAds() {
        // The third argument is how many ads to request, parsed from a remote-config string; a
        // non-numeric value makes parseInt throw here.
        adsManager = new NativeAdsManager(context, id, Integer.parseInt(RemoteConfig.getInstance().getString("facebook_ad_listing_interval")));
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Log.d(LOG_TAG, "Facebook Ads Loaded.");
            }

            @Override
            public void onAdError(AdError adError) {
                if (DEBUG) {
                    Log.d(LOG_TAG, adError.getErrorMessage());
                }
            }
        });
        adsManager.loadAds();
    }

    //Getting next FacebookAd
    public NativeAd getNextAd() {
        // Both empty cases, not loaded yet or no ad left, start loadAds and return null, so the
        // caller has to ask again later.
        if (adsManager.isLoaded()) {
            NativeAd nativeAd = adsManager.nextNativeAd();
            if (nativeAd != null) {
                return nativeAd;
            } else {
                //load ad
                adsManager.loadAds();
            }
        } else {
            //load ad
            adsManager.loadAds();
        }
        return null;
    }

    //constructor
    public FacebookAdManager(Context context, String id) {
        // These writes go to static fields, so a second construction replaces the context and id
        // for the whole class.
        this.context = context;
        this.id = id;
    }
}
