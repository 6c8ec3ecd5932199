/*
 * Holds the views of one ad row in the feed and forwards taps on the row to a listener. The
 * constructor registers the holder as the row's click listener and looks up the root layout,
 * image, price, title, ribbon and badge views once, so binding code can set them directly. onClick
 * reports only rowIndex, so the adapter needs to update rowIndex and listener on each bind.
 */
package ph.norravia.modules.feed.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ph.com.ralbevo.app.R;

import pl.norravia.android.views.images.RatioImageView;

public class AdFeedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public RatioImageView image;
    public TextView price;
    public TextView title;
    public RelativeLayout recommendedBadgeLayout;
    public TextView recommendedBadgeText;
    public ImageView badgeRecommendedIcon;
    public View sponsoredRibbon;
    public TextView codBadge, buyNowBadge;
    public RelativeLayout rootView;
    public int rowIndex;
    public ItemClickedListener listener;

    public AdFeedHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        rootView = (RelativeLayout) itemView.findViewById(R.id.root_layout);
        // The image and title ids come from olx.data.R rather than the app's R, so the row layout
        // must use those ids or findViewById returns null.
        image = (RatioImageView) itemView.findViewById(olx.data.R.id.image);
        price = (TextView) itemView.findViewById(R.id.price);
        title = (TextView) itemView.findViewById(olx.data.R.id.title);
        sponsoredRibbon = itemView.findViewById(R.id.sponsored_ribbon);
        buyNowBadge = (TextView) itemView.findViewById(R.id.buynowbadge);
        codBadge = (TextView) itemView.findViewById(R.id.codBadge);
        recommendedBadgeLayout = (RelativeLayout) itemView.findViewById(R.id.recommended_badge_layout);
        recommendedBadgeText = (TextView) itemView.findViewById(R.id.recommended_badge_text);
        badgeRecommendedIcon = (ImageView) itemView.findViewById(R.id.badge_recommended_icon);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps on the row are ignored.
        if (listener != null) listener.onItemPressed(rowIndex);
    }

    /**
     * Receives the rowIndex stored on the holder, not the adapter position at tap time.
     */
    public interface ItemClickedListener {
        void onItemPressed(int rowIndex);
    }
}
