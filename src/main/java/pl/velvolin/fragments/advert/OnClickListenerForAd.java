/*
 * Routes clicks from the ad detail buttons by view id. Map opens the map screen, report opens the
 * abuse screen, and user ads opens the seller's ad list. Make offer sends tracking events and then
 * shows the offer dialog, and any other id does nothing. All branches run inside one try block, so
 * a failure is logged and that click is dropped.
 */
package pl.velvolin.fragments.advert;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.solrarel.clm.jninja.Ninja;

import java.util.HashMap;
import java.util.Map;

import pl.velvolin.R;
import pl.velvolin.activities.AbuseActivity;
import pl.velvolin.activities.AdvertMapActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.dialogs.simple.MakeAnOfferFragment;
import pl.velvolin.tracker.AppsFlyerTracker;
import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.MakeOfferEvent;
import pl.velvolin.tracker.tune.events.StartReplyTuneEvent;

public class OnClickListenerForAd implements View.OnClickListener {

    public Ad ad;
    public Activity context;
    public Fragment fragment;

    public OnClickListenerForAd(Activity context, Ad ad) {
        this.ad = ad;
        this.context = context;
    }

    /**
     * The make-offer branch needs this constructor: the fragment becomes the dialog's target and
     * supplies its FragmentManager. With the two-argument constructor that branch throws, and the
     * exception is only logged.
     */
    public OnClickListenerForAd(Activity context, Ad ad, Fragment fragment) {
        this.ad = ad;
        this.fragment = fragment;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        try {
            int vId = v.getId();
            if (vId  == R.id.btnMap) {
                AdvertMapActivity.startActivity(context,ad);
            }else if (vId  == R.id.btnReport) {
                AbuseActivity.openAbuseActivity(context,ad);
            }else if(vId == R.id.btnUserAds){
                GATracker.trackEvent("Ad Details", "View Seller Profile");
                TablicaApplication.getApp().getRouting().startUserAdsActivityActivity(context,ad.username,ad.useradsurl,ad.numericUserId);
            } else if(vId == R.id.btnMakeAnOffer){
                Ninja.trackEvent("tap offer");
                GATracker.trackEvent("Tap Make an Offer");
                Map<String, Object> params = new HashMap<>();
                params.put("item_id", ad.id);
                params.put("category_l1_id", ad.categoryId);
                AppsFlyerTracker.sendEventwithParams(v.getContext(), "Make an Offer", params);
                new StartReplyTuneEvent()
                        .setItemId(ad.id)
                        .setCategoryId(ad.categoryId)
                        .track();
                new MakeOfferEvent().track();

                MakeAnOfferFragment dialogFragment = MakeAnOfferFragment.newInstance(ad);
                dialogFragment.setTargetFragment(fragment, 0);
                dialogFragment.show(fragment.getFragmentManager(), "MakeAnOfferFragment");
            }
        }
        catch (Exception e) {
            Log.e("OnClickListenerForAd", "Click handling failed", e);
        }

    }
}
