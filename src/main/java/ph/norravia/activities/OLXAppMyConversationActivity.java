/*
 * Opens a chat conversation screen through several static starters, each putting its arguments
 * into the intent under fixed string keys. On first creation, initializeFragment reads those keys
 * back and creates the conversation fragment from a conversationId, a conversationUrl or an ad, in
 * that priority order. On recreation, or when there are no extras, it reuses the fragment already
 * in the container. A starter and the reader must use the same key strings.
 */
package ph.norravia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import ph.com.ralbevo.app.R;
import ph.norravia.fragments.chat.OLXAppMyConversationFragment;

import pl.velvolin.activities.myadslists.MyConversationActivity;
import pl.velvolin.data.account.MyMessage;
import pl.velvolin.data.ad.Ad;

/**
 * Every starter uses the inherited REQUEST_CODE, so a caller can match results from all of them against
 * that one code.
 */
public class OLXAppMyConversationActivity extends MyConversationActivity {
    /**
     * The MyMessage under "conversationId" is read back with getParcelable in initializeFragment.
     */
    public static void startActivityForResult(Fragment fragment, MyMessage conversationId) {
        Intent intent = new Intent(fragment.getActivity(), OLXAppMyConversationActivity.class);
        intent.putExtra("conversationId", conversationId);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startActivityForResult(Activity activity, Ad ad, String source) {
        Intent intent = new Intent(activity, OLXAppMyConversationActivity.class);
        // The cast picks the Parcelable overload of putExtra, which matches the
        // getParcelable("ad") read.
        intent.putExtra("ad", (Parcelable) ad);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startActivityForResult(Activity activity, Ad ad, String source, String trackingId) {
        Intent intent = new Intent(activity, OLXAppMyConversationActivity.class);
        intent.putExtra("ad", (Parcelable) ad);
        intent.putExtra("source", source);
        intent.putExtra("tracking_id", trackingId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * A non-empty offer takes priority over any message when the fragment is created.
     */
    public static void startActivityWithOffer(Activity activity, Ad ad, String source, String offer, String trackingId) {
        Intent intent = new Intent(activity, OLXAppMyConversationActivity.class);
        intent.putExtra("ad", (Parcelable) ad);
        intent.putExtra("source", source);
        intent.putExtra("offer", offer);
        intent.putExtra("tracking_id", trackingId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The message is used only when no non-empty offer is present.
     */
    public static void startActivityWithMessage(Activity activity, Ad ad, String source, String message, String trackingId) {
        Intent intent = new Intent(activity, OLXAppMyConversationActivity.class);
        intent.putExtra("ad", (Parcelable) ad);
        intent.putExtra("source", source);
        intent.putExtra("message", message);
        intent.putExtra("tracking_id", trackingId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Same as the two-argument fragment starter, plus a source label that reaches the fragment.
     */
    public static void startActivityForResult(Fragment fragment, MyMessage conversationId, String sourceLabel) {
        Intent intent = new Intent(fragment.getActivity(), OLXAppMyConversationActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("source", sourceLabel);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * A URL conversation ranks below a conversationId but above an ad.
     */
    public static void startActivityWithUrl(Activity activity, String url, String sourceLabel) {
        Intent intent = new Intent(activity, OLXAppMyConversationActivity.class);
        intent.putExtra("conversationUrl", url);
        intent.putExtra("source", sourceLabel);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void initializeFragment(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();

        // After recreation, the fragment manager has already restored the fragment in the
        // container, so only the reference is looked up and no second fragment is added.
        if ((bundle == null) || (savedInstanceState != null)) {
            fragment = (OLXAppMyConversationFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        } else {
            Ad ad = bundle.getParcelable("ad");
            MyMessage conversationId = bundle.getParcelable("conversationId");
            String conversationUrl = bundle.getString("conversationUrl");
            // source, offer and message default to "" only when their keys are absent; a key put
            // with a null value still yields null.
            String source = "";
            if (bundle.containsKey("source")) {
                source = bundle.getString("source");
            }
            String offer = "";
            if (bundle.containsKey("offer")) {
                offer = bundle.getString("offer");
            }

            String message = "";
            if (bundle.containsKey("message")) {
                message = bundle.getString("message");
            }

            // There is no default here, so tracking_id is null when a starter did not supply it.
            trackingId = bundle.getString("tracking_id");

            // If none of conversationId, conversationUrl or ad is present, no fragment is added.
            if (conversationId != null) {
                Log.d("test", "pass msg id");
                fragment = OLXAppMyConversationFragment.newInstance(conversationId, source);
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            } else if (conversationUrl != null) {
                fragment = OLXAppMyConversationFragment.newInstanceFromUrl(conversationUrl, source);
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            } else if (ad != null) {
                // A null or empty offer selects the variant without an offer, which takes the message.
                if (!TextUtils.isEmpty(offer)) {
                    // For example, an offer of "500" uses this variant, while "" or null falls to
                    // the message variant below, whose message may itself be "".
                    fragment = OLXAppMyConversationFragment.newInstanceFromAdId(ad, offer, trackingId, source);
                } else {
                    //Show no chip
                    fragment = OLXAppMyConversationFragment.newInstanceFromAdId(ad, message, trackingId, source);
                }
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            }
        }
    }
}
