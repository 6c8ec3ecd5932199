/*
 * Extends the paged ad list adapter with an optional show-more footer whose button records an
 * analytics event and notifies a registered listener. Showing the footer clears the loading footer
 * type, and any later change of loading footer type removes the show-more footer again, so the two
 * never appear together. Whether the footer was visible is saved into a Bundle and restored from
 * it, and the footer is recreated on restore.
 */
package ph.norravia.modules.listing.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ph.com.ralbevo.app.R;

import pl.velvolin.adapters.recycler.BaseLoadableListAddapterRecycler;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.recycler.adapter.IRecyclerViewIntermediary;
import pl.velvolin.fragments.recycler.list.LoadingFooterType;
import pl.velvolin.tracker.mixpanel.events.listing.AdListingTapShowMoreAdsEvent;

public class AdListingAdapter extends BaseLoadableListAddapterRecycler<Ad> implements View.OnClickListener {

    private static final String KEY_SHOW_MORE_ADS_SHOWN = "showMoreAdsShown";

    public AdListingAdapter(Context context,
                            RecyclerView.LayoutManager mLayoutManager,
                            final IRecyclerViewIntermediary<Ad> intermediary) {
        super(context, mLayoutManager, intermediary);

    }

    protected View mShowMoreFooter;
    protected ShowMoreAdsListener showMoreListener;

    public void setShowMoreAdsListener(ShowMoreAdsListener listener) {
        this.showMoreListener = listener;
    }

    public void showMoreAdsFooter() {
        // Called first because it removes any existing show-more footer, so repeated calls keep at
        // most one attached.
        setLoadingFooterType(LoadingFooterType.None);
        // Inflated without a parent; the view is attached through addFooter below.
        mShowMoreFooter = inflater.inflate(R.layout.listitem_ad_listing_show_more_footer, null);
        mShowMoreFooter.findViewById(R.id.show_more_button).setOnClickListener(this);

        addFooter(mShowMoreFooter);
    }

    @Override
    public void saveAdapterState(Bundle bundle) {
        super.saveAdapterState(bundle);
        // False when the footer was never created or was removed, since removal nulls the field.
        bundle.putBoolean(KEY_SHOW_MORE_ADS_SHOWN, mShowMoreFooter != null && mShowMoreFooter.getVisibility() == View.VISIBLE);
    }

    @Override
    public void restoreAdapterState(Bundle bundle) {
        super.restoreAdapterState(bundle);
        if (bundle.getBoolean(KEY_SHOW_MORE_ADS_SHOWN, false)) {
            showMoreAdsFooter();
        }
    }

    @Override
    public void setLoadingFooterType(LoadingFooterType loadingFooterType) {
        if (mShowMoreFooter != null) {
            removeFooter(mShowMoreFooter);
            mShowMoreFooter = null;
        }

        super.setLoadingFooterType(loadingFooterType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_more_button:
                new AdListingTapShowMoreAdsEvent().setReferrer("With initial results").track();
                // The listener is optional; without one the tap is still tracked.
                if (showMoreListener != null) showMoreListener.onAdListingShowMoreClicked();
                break;
        }
    }

    public interface ShowMoreAdsListener {
        void onAdListingShowMoreClicked();
    }


}
