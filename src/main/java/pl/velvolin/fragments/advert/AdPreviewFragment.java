package pl.velvolin.fragments.advert;

import android.os.Bundle;
import android.view.View;

import pl.velvolin.data.ad.Ad;

/**
 * The ad being posted as it will look, without what needs a published ad (report, offer, the
 * seller's other ads, sharing).
 */
public class AdPreviewFragment extends BaseAdFragment {

    public static AdPreviewFragment newInstance(Ad ad) {
        AdPreviewFragment fragment = new AdPreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_AD, ad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void renderAd() {
        super.renderAd();
        holder.setToPreview();
        holder.setShareLayoutVisibility(View.GONE);
    }

    @Override
    public void recheckIfFavourited() {
        // A preview is not an ad yet, so it cannot be a favourite.
        isFavourited = false;
    }
}
