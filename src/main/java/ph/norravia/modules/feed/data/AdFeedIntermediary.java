/*
 * Binds a list of ads to RecyclerView rows, where each row is a regular ad card, a native ad slot
 * or an AFS search ad slot. getViewHolder inflates a layout and holder for the view type, and
 * populateTypedViewHolder then branches on the holder's class. Regular cards get a photo, a
 * palette colour as background, an aspect ratio and title, label and badge views, with some parts
 * gated by remote-config flags. Ad slots are filled by building a new ad request on each binding.
 * The palette and its random start offset are fixed per instance, so neighbouring rows get
 * different colours.
 */
package ph.norravia.modules.feed.data;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.search.DynamicHeightSearchAdRequest;
import com.google.android.gms.ads.search.SearchAdView;
import com.squareup.picasso.Callback;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.RandomUtils;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.feed.adapters.AdFeedHolder;
import ph.norravia.modules.feed.adapters.AfsAdFeedHolder;
import ph.norravia.modules.feed.adapters.FacebookAdFeedHolder;

import pl.velvolin.adapters.recycler.BaseIntermediaryWithModel;
import pl.velvolin.data.PhotoSet;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.ad.PhotoDimension;
import pl.velvolin.fragments.recycler.IGridItem;
import pl.velvolin.helpers.PicassoHelper;
import pl.velvolin.logic.Search;
import pl.velvolin.tracker.RemoteConfig;

/**
 * Each row spans one grid column, and the item list is handled by the base class through the data
 * field.
 */
public class AdFeedIntermediary extends BaseIntermediaryWithModel<Ad, RecyclerView.ViewHolder> implements IGridItem{

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected AdFeedHolder.ItemClickedListener mListener;
    protected FacebookAdFeedHolder.ItemClickedListener mfbListener;


    /**
     * Colour palette read from resources and used as the image background on regular cards.
     */
    protected int[] mColorArray;
    /**
     * Start offset into the palette, picked once in the constructor, so the colour sequence is
     * stable for this instance.
     */
    protected int mColorArrayOffset;

    public AdFeedIntermediary(Context context, List<Ad> list, AdFeedHolder.ItemClickedListener listener) {
        super(list);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        mListener = listener;

        mColorArray = mContext.getResources().getIntArray(R.array.olx_colors_array);
        // RandomUtils.nextInt has an exclusive upper bound, so the offset lies in 0..length-2;
        // with a five-colour palette it is 0 to 3.
        mColorArrayOffset = mColorArray != null ? RandomUtils.nextInt(0, mColorArray.length - 1) : 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder;
        // 8899 is the native ad slot, 8898 the AFS ad slot; anything else is a regular ad
        switch (type) {
            case 8899:
                View fbView = mInflater.inflate(R.layout.listitem_fb_ad, parent, false);
                viewHolder = new FacebookAdFeedHolder(fbView);

                break;
            case 8898:
                View afsAdView = mInflater.inflate(R.layout.listitem_afs_ad, parent, false);
                viewHolder = new AfsAdFeedHolder(afsAdView);

                break;
            default:
                View baseView = mInflater.inflate(R.layout.listitem_feed_ad, parent, false);
                AdFeedHolder baseViewHolder = new AdFeedHolder(baseView);
                viewHolder = baseViewHolder;
                // Only regular ad holders get the click listener; the other two holder kinds are
                // returned without one.
                baseViewHolder.listener = mListener;
        }

        return viewHolder;

    }

    @Override
    public void populateTypedViewHolder(RecyclerView.ViewHolder holder, int position) {
        // instanceof is false for a null item, so a null entry leaves the holder as it was.
        if (getItem(position) instanceof Ad) {


            if (holder instanceof AdFeedHolder) {
                final AdFeedHolder viewHolder = (AdFeedHolder) holder;
                final Ad item = getItem(position);
                // A failure while building the photo URL or starting the load is only logged, and
                // the rest of the card is still bound.
                try {
                    PicassoHelper.loadImage(item.getPhotoUrlFromSlot(0, PhotoSet.PhotoSize.NORMAL_644),
                            viewHolder.image);
                } catch (Exception e) {
                    Log.d("load image error", "unable to retrieve photo");
                }
                if (mColorArray != null) {
                    // The colour cycles with position; with offset 3 and a five-colour palette,
                    // position 4 gives (3 + 4) % 5 = 2.
                    int index = ((mColorArrayOffset + position) % mColorArray.length);
                    viewHolder.image.setBackgroundColor(mColorArray[index]);
                }

                // Only the first photo's size is used, and the cast keeps the ratio fractional:
                // 800 by 600 gives 1.333 rather than 1.
                if (!item.photoDimensions.isEmpty()) {
                    PhotoDimension dimensions = item.photoDimensions.get(0);
                    viewHolder.image.setAspectRatio((float) dimensions.width / dimensions.height);
                    viewHolder.image.requestLayout();
                    // Both the image and the card are re-laid out so the cell is measured again
                    // with the new ratio.
                    viewHolder.rootView.requestLayout();
                }
                // Stores the adapter position on the holder so its click listener can report which
                // row was tapped.
                viewHolder.rowIndex = position;
                viewHolder.title.setText(item.title);
                // An empty or null label hides the price view instead of showing a blank line.
                if (!TextUtils.isEmpty(item.label)) {
                    viewHolder.price.setText(item.label);
                    viewHolder.price.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.price.setVisibility(View.GONE);
                }

                // topAd is a nullable Boolean, and null counts as not sponsored. Both branches set
                // the ribbon and background because holders are reused and may still show the
                // previous ad's state.
                if (item.topAd != null && item.topAd) {

                    viewHolder.sponsoredRibbon.setVisibility(View.VISIBLE);
                    int color = ContextCompat.getColor(mContext, R.color.light_yellow_sponsored);
                    viewHolder.rootView.setBackgroundColor(color);

                } else {
                    viewHolder.sponsoredRibbon.setVisibility(View.GONE);
                    viewHolder.rootView.setBackgroundColor(Color.WHITE);
                }

                if (RemoteConfig.getInstance().getBoolean("marketplace_enabled")) {
                    // isMarketplace is an Integer, and only the value 1 shows the buy-now badge.
                    if (item.isMarketplace != null && (item.isMarketplace == 1)) {
                        viewHolder.buyNowBadge.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.buyNowBadge.setVisibility(View.GONE);
                    }
                }

                // The COD badge is shown only when the flag is on and isCod is true. It is hidden
                // in every other case, including when the flag is off.
                if (RemoteConfig.getInstance().getBoolean("cod_enabled")) {
                    if (item.isCod != null && item.isCod) {
                        viewHolder.codBadge.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.codBadge.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.codBadge.setVisibility(View.GONE);
                }

                if (RemoteConfig.getInstance().getBoolean("badge_recommended_enabled")) {
                    if (item.badge != null) {
                        viewHolder.recommendedBadgeLayout.setVisibility(View.VISIBLE);
                        // Starts the badge icon load. onError puts back the bundled default icon
                        // and makes it visible.
                        PicassoHelper.loadImage(item.badge.icon_url, viewHolder.badgeRecommendedIcon, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                viewHolder.badgeRecommendedIcon.setVisibility(View.VISIBLE);
                                viewHolder.badgeRecommendedIcon.setImageResource(pl.velvolin.R.drawable.recommended_badge_default);
                            }
                        });
                        viewHolder.recommendedBadgeText.setText(item.badge.badge_text);
                        // Sets the default icon right after the load is started.
                        viewHolder.badgeRecommendedIcon.setImageResource(pl.velvolin.R.drawable.recommended_badge_default);
                        // hexacolor must be a string that Color.parseColor accepts, such as
                        // #RRGGBB or #AARRGGBB; otherwise it throws IllegalArgumentException.
                        viewHolder.recommendedBadgeLayout.setBackgroundColor(Color.parseColor(item.badge.hexacolor));
                    } else {
                        viewHolder.recommendedBadgeLayout.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.recommendedBadgeLayout.setVisibility(View.GONE);
                }
            } else if (holder instanceof FacebookAdFeedHolder) {
                // With the flag off, the native slot is left as inflated and no ad request is
                // made.
                if (RemoteConfig.getInstance().getBoolean("dfp_ad_listing_native_ads_enabled")) {
                    FacebookAdFeedHolder fbAdHolder = (FacebookAdFeedHolder) holder;
                    showNativeAd(fbAdHolder, position);
                }
            } else if (holder instanceof AfsAdFeedHolder) {
                // The AFS slot is filled only when the afs_enabled flag is set.
                if (RemoteConfig.getInstance().getBoolean("afs_enabled")) {
                    if (!Search.getQueryOrCategoryName().isEmpty()) {

                    }
                    showAfsAd((AfsAdFeedHolder) holder, position);
                }
            }
        }

    }



    /**
     * The placeholder AdListingReindexing inserts (an ad without id) is the AFS ad slot.
     */
    @Override
    public int getItemViewType(int position) {
        // Every item with an id maps to type 0, which getViewHolder turns into a regular ad card.
        return getItem(position).id == null ? 8898 : 0;
    }

    @Override
    public int getGridSpan() {
        return 1;
    }

    @Override
    public void addItem(Ad item, int position) {
        // Inserts at the given index and shifts later items down by one.
        data.add(position, item);
    }

    @Override
    public void clearAllitems() {
        data.clear();
    }

    @Override
    public void addItems(Collection<? extends Ad> items, boolean clearSrc) {
        // With clearSrc the list is replaced; otherwise the items are appended after the existing
        // ones.
        if (clearSrc) {
            data.clear();
        }
        data.addAll(items);
    }

    private void showAfsAd(final AfsAdFeedHolder viewHolderAfs, int rowIndex) {
        // A recycled holder may still hold the SearchAdView from an earlier binding, so the
        // container is emptied before a new view is added.
        viewHolderAfs.parentafs.removeAllViews();
        final SearchAdView mSearchAdView = new SearchAdView(mContext);
        mSearchAdView.setAdSize(AdSize.SEARCH);
        mSearchAdView.setAdUnitId(mContext.getString(pl.velvolin.R.string.google_afs_ad_unit_id));
        DynamicHeightSearchAdRequest.Builder builder = new DynamicHeightSearchAdRequest.Builder();
        // The search ad query is the current search query or category name.
        builder.setQuery(Search.getQueryOrCategoryName());
        builder.setAdTest(false);
        // Requests a single ad, laid out for a 170 CSS-pixel width, with black text throughout.
        builder.setNumber(1);
        builder.setCssWidth(170);
        builder.setColorText("#000000");
        builder.setColorAnnotation("#000000");
        builder.setColorAttribution("#000000");
        builder.setColorDomainLink("#000000");
        builder.setIsSiteLinksEnabled(true);
        builder.setIsTitleUnderlined(false);
        builder.setColorTitleLink("#000000");
        builder.setIsTitleBold(true);
        mSearchAdView.loadAd(builder.build());
        // Every callback only calls through to AdListener, so load results do not change the row.
        mSearchAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        // The view is added to the slot while its ad is still loading.
        viewHolderAfs.parentafs.addView(mSearchAdView);
    }

    private void showNativeAd(final FacebookAdFeedHolder viewHolder, int position) {

        // Builds a loader on each binding. App-install ads are accepted but the listener leaves
        // the row untouched, so only content ads fill the slot.
        AdLoader adLoader = new AdLoader.Builder(mContext, "/0000000/NATIVE_AD_UNIT_PLACEHOLDER")
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    }

                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        viewHolder.fb_title.setText(contentAd.getHeadline());

                        // Null images hide the slot. An empty list makes get(0) throw, and the
                        // catch below hides the slot as well.
                        if (contentAd.getImages() != null) {
                            try {
                                PicassoHelper.loadImage(contentAd.getImages().get(0).getUri().toString(), viewHolder.fb_image, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // The slot becomes visible only after the first image has
                                        // loaded, so a card without an image is never shown.
                                        viewHolder.fb_rootView.setVisibility(View.VISIBLE);
                                        viewHolder.main.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onError() {
                                        viewHolder.fb_rootView.setVisibility(View.GONE);
                                        viewHolder.main.setVisibility(View.GONE);
                                    }
                                });
                            } catch (Exception e) {
                                viewHolder.fb_rootView.setVisibility(View.GONE);
                                viewHolder.main.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.fb_rootView.setVisibility(View.GONE);
                            viewHolder.main.setVisibility(View.GONE);
                        }

                        // The layout's main view must be a NativeContentAdView or this cast
                        // throws. Registering main as the call-to-action view makes the whole card
                        // open the ad.
                        NativeContentAdView adView = (NativeContentAdView) viewHolder.main;
                        adView.setNativeAd(contentAd);
                        adView.setCallToActionView(viewHolder.main);
                        Log.d("DFP", "Ad Loaded Listing: " + contentAd.getAdvertiser());
                    }

                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Callback for when an ad has failed to load.
                        viewHolder.fb_rootView.setVisibility(View.GONE);
                        viewHolder.main.setVisibility(View.GONE);
                        Log.d("DFP", "Error Listing: " + errorCode);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .setContentUrl(RemoteConfig.getInstance().getString("one_web_domain") + " " + Search.getQueryOrCategoryName())
                .build();

        adLoader.loadAd(adRequest);
    }
}
