/*
 * Shows one native ad by inflating a layout and filling it with the ad's assets. The constructor
 * creates a fetcher in single-ad mode, sends its request and registers an availability callback.
 * When the first accepted ad arrives, the callback inflates the app-install or content layout,
 * fills it through the matching render method and passes the view to the ShowAdView listener. Each
 * render method looks up optional asset views by id, fills the ones it finds, loads images with
 * Picasso, registers each view with the native ad view and then attaches the ad. addShowAdListener
 * must be called before an ad arrives, because notifyAdsRendered calls the listener without a null
 * check.
 */
package olx.modules.nativeads.presentation.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.squareup.picasso.Picasso;

import olx.modules.nativeads.R;

public class SingleAdWrapper {

    /**
     * Created by the constructor in single-ad mode, so it delivers at most one request's ad.
     */
    private MultiFormatAdFetcher adFetcher;
    /**
     * The root of this layout must be a NativeContentAdView, because the callback casts the
     * inflated view to that type.
     */
    private int mContentAdsLayoutId;
    /**
     * The root of this layout must be a NativeAppInstallAdView for the same reason.
     */
    private int mInstallAdsLayoutId;

    /**
     * Holds a single listener; each addShowAdListener call replaces it.
     */
    private ShowAdView mShowAdView;
    /**
     * Used as the Picasso context for image loads.
     */
    private Context mContext;
    public interface ShowAdView {
        public void showAd(NativeAdView adView);
    }

    public synchronized void addShowAdListener(ShowAdView listener){
        this.mShowAdView = listener;
    }


    private void notifyAdsRendered(NativeAdView adView){
        mShowAdView.showAd(adView);
    }


    /**
     * The layout ids are stored before the fetcher starts, because the callback reads them through
     * the getters when an ad arrives.
     */
    public SingleAdWrapper(final Context context, String unitAddId, int contentAdsLayoutId, int installAdsLayoutId) {
        setContentAdsLayoutId(contentAdsLayoutId);
        setInstallAdsLayoutId(installAdsLayoutId);
        mContext = context;
        adFetcher = new MultiFormatAdFetcher(unitAddId);
        // Request both content and app install ads.
        adFetcher.getSingleAds(context, true, true);

        adFetcher.addAdAvailableListener(new MultiFormatAdFetcher.MyAdAvailableListener() {

            @Override
            public void onAdAvailable(final NativeAd nativeAd) {
                // Inflating with a null parent returns a detached view; the layout_ attributes on
                // its root take effect only once the listener adds it to a parent.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                // Anything that is not an app-install ad is treated as a content ad; the fetcher
                // only reports ads that passed validateThisAd, which accepts just these two types,
                // so the cast holds.
                if (nativeAd instanceof NativeAppInstallAd)
                {

                    NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(getInstallAdsLayoutId(), null);
                    renderAppInstallAdView((NativeAppInstallAd) nativeAd, adView);
                    notifyAdsRendered(adView);

                } else {
                    NativeContentAdView adView = (NativeContentAdView) inflater.inflate(getContentAdsLayoutId(), null);
                    renderContentAdView((NativeContentAd) nativeAd, adView);
                    notifyAdsRendered(adView);
                }
            }
        });
    }


    // Render ads by setting the corresponding data in the corresponding view.
    private void renderAppInstallAdView(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        // Get references to the asset views and register them with the AppInstallAdView.

        if (adView != null && ad != null) {
            // Every asset view is optional: a missing id is skipped, so a layout may leave out any
            // asset. Registering a view tells the native ad view which view shows which asset.
            TextView headLineView = (TextView ) adView.findViewById(R.id.appinstall_headline);
            if (headLineView != null) {
                // Only the headline is forced visible; the other text views keep the visibility
                // set in the layout.
                headLineView.setVisibility(View.VISIBLE);
                headLineView.setText(ad.getHeadline());
                adView.setHeadlineView(headLineView);
            }

            TextView bodyView = (TextView ) adView.findViewById(R.id.appinstall_body);
            if (bodyView != null) {
                bodyView.setText(ad.getBody());
                adView.setBodyView(bodyView);
            }

            ImageView appIcon = ((ImageView) adView.findViewById(R.id.appinstall_app_icon));
            if (appIcon != null) {
                // The icon is hidden when the ad has no icon URI, instead of showing an empty
                // image.
                if (ad.getIcon() != null && ad.getIcon().getUri() != null) {
                    Picasso.with(mContext).load(ad.getIcon().getUri()).into(appIcon);
                    appIcon.setVisibility(View.VISIBLE);
                } else {
                    appIcon.setVisibility(View.GONE);
                }
                adView.setIconView(appIcon);
            }

            Button calltoActionButton = (Button) adView.findViewById(R.id.appinstall_call_to_action);
            if (calltoActionButton != null) {
                // Text is filled from the ad, as the content ad does for its call to action.
                calltoActionButton.setText(ad.getCallToAction());
                adView.setCallToActionView(calltoActionButton);
            }

            TextView appStoreName = (TextView ) adView.findViewById(R.id.appinstall_store);
            if (appStoreName != null) {
                appStoreName.setText(ad.getStore());
                adView.setStoreView(appStoreName);
            }

            TextView appPrice = (TextView ) adView.findViewById(R.id.appinstall_price);
            if (appPrice != null) {
                appPrice.setText(ad.getPrice());
                adView.setPriceView(appPrice);
            }

            ImageView coverImage = ((ImageView) adView.findViewById(R.id.appinstall_image));
            if (coverImage != null) {
                if (ad.getImages() != null // Make sure it's nonnull.
                        && ad.getImages().size() > 0) // Make sure it's nonempty.
                {
                    // Only the first image is shown, which matches the request option that turns
                    // off multiple images.
                    Picasso.with(mContext).load(ad.getImages().get(0).getUri()).into(coverImage);
                    coverImage.setVisibility(View.VISIBLE);
                } else {
                    coverImage.setVisibility(View.GONE);
                }
                adView.setImageView(coverImage);
            }

            RatingBar appStars = (RatingBar) adView.findViewById(R.id.appinstall_stars);
            if (appStars != null) {
                // Check if the ad has been rated.
                if (ad.getStarRating() != null) {
                    // An unrated ad leaves the bar at its layout value, but the view is still
                    // registered.
                    appStars.setRating(ad.getStarRating().floatValue());
                }
                adView.setStarRatingView(appStars);
            }

            // Assign native ad object to the native view.
            adView.setNativeAd(ad);
        }
    }

    private void renderContentAdView(NativeContentAd ad, NativeContentAdView adView) {
        // Get references to the asset views and register them with the ContentAdView.

        if (adView != null && ad != null) {
            TextView headline = (TextView) adView.findViewById(R.id.contentad_headline);
            if (headline != null) {
                // Passing the headline through Html.fromHtml and back to a plain string strips
                // markup and decodes entities, so "A &amp; B" shows as "A & B"; the headline is
                // non-empty here because validateThisAd requires it.
                headline.setText(Html.fromHtml(ad.getHeadline().toString()).toString());
                adView.setHeadlineView(headline);
            }

            TextView mBody = (TextView) adView.findViewById(R.id.contentad_body);
            if (mBody != null) {
                mBody.setText(ad.getBody());
                adView.setBodyView(mBody);
            }

            ImageView logo = ((ImageView) adView.findViewById(R.id.contentad_logo));
            if (logo != null) {
                // Content ads show an advertiser logo where app-install ads show an app icon, with
                // the same hide-when-missing rule.
                if (ad.getLogo() != null && ad.getLogo().getUri() != null) {
                    Picasso.with(mContext).load(ad.getLogo().getUri()).into(logo);
                    logo.setVisibility(View.VISIBLE);
                } else {
                    logo.setVisibility(View.GONE);
                }
                adView.setLogoView(logo);
            }

            // This call to action is looked up as a TextView, while the app-install layout expects
            // a Button.
            TextView mCallToAction = ((TextView) adView.findViewById(R.id.contentad_call_to_action));
            if (mCallToAction != null) {
                mCallToAction.setText(ad.getCallToAction());
                adView.setCallToActionView(mCallToAction);
            }

            TextView mAdvertiser = ((TextView) adView.findViewById(R.id.contentad_advertiser));
            if (mAdvertiser != null) {
                mAdvertiser.setText(ad.getAdvertiser());
                adView.setAdvertiserView(mAdvertiser);
            }

            ImageView mainImage = ((ImageView) adView.findViewById(R.id.contentad_image));
            if (mainImage != null) {
                if (ad.getImages() != null // Make sure it's nonnull.
                        && ad.getImages().size() > 0)// Make sure it's nonempty
                {
                    Picasso.with(mContext).load(ad.getImages().get(0).getUri()).into(mainImage);
                    mainImage.setVisibility(View.VISIBLE);
                } else {
                    mainImage.setVisibility(View.GONE);
                }
                adView.setImageView(mainImage);
            }

            // Assign native ad object to the native view.
            adView.setNativeAd(ad);
        }
    }

    public int getContentAdsLayoutId() {
        return mContentAdsLayoutId;
    }

    /**
     * The callback reads layout ids through the getters at render time, so changing them later
     * affects only ads that arrive afterwards.
     */
    public void setContentAdsLayoutId(int contentAdsLayoutId) {
        mContentAdsLayoutId = contentAdsLayoutId;
    }

    public int getInstallAdsLayoutId() {
        return mInstallAdsLayoutId;
    }

    public void setInstallAdsLayoutId(int installAdsLayoutId) {
        mInstallAdsLayoutId = installAdsLayoutId;
    }


    /**
     * Only forwards the value to the fetcher, which stores it.
     */
    public void setReleaseUnitId(String releaseUnitId){
        adFetcher.setAdReleaseUnitId(releaseUnitId);
    }

    /**
     * The constructor has already built and sent the first request, so this id does not reach that
     * request.
     */
    public void setTestDeviceId(String testDeviceId){
        adFetcher.setTestDeviceId(testDeviceId);
    }
}
