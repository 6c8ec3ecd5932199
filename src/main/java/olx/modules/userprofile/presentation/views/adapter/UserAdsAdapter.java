/*
 * Fills RecyclerView cells inflated from fragment_user_ads_item with the title, city, optional
 * price and first photo of each ViewUserAdsModel.Results item, loading the photo with Picasso.
 * Clicks on any cell go through one static RecyclerViewClickListener that every adapter instance
 * shares and that setItemListener replaces. A static table holds a random height ratio for each
 * position, made on the first request for that position and reused afterwards.
 */
package olx.modules.userprofile.presentation.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import olx.modules.userprofile.R;
import olx.modules.userprofile.data.models.response.ViewUserAdsModel;

public class UserAdsAdapter extends RecyclerView.Adapter<UserAdsAdapter.UserAdsHolder> {
    protected Activity activity;

    /**
     * Static, so ratios outlive any one adapter and stay keyed by position; 0.0 marks a position
     * that has no ratio yet.
     */
    protected static final SparseArray<Double> sPositionHeightRatios = new SparseArray<>();
    protected ArrayList<ViewUserAdsModel.Results> mItems;
    /**
     * Static: setting it on one adapter changes it for every holder of every UserAdsAdapter, and
     * it is null until setItemListener runs.
     */
    protected static RecyclerViewClickListener itemListener;

    public UserAdsAdapter(Activity activity, ArrayList<ViewUserAdsModel.Results> items) {
        // The caller's list is kept by reference, so later changes to it show up at the next bind
        // or getItemCount.
        mItems = items;
        this.activity = activity;
    }

    protected void setItemListener(RecyclerViewClickListener listener) {
        UserAdsAdapter.itemListener = listener;
    }

    @Override
    public UserAdsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.fragment_user_ads_item, parent, false);
        return new UserAdsHolder(v);
    }

    @Override
    public void onBindViewHolder(final UserAdsHolder holder, int position) {
        ViewUserAdsModel.Results adItem = mItems.get(position);

        holder.adTitle.setText(adItem.title);
        holder.location.setText(adItem.city.en);
        if (adItem.params.price != null) {
            holder.price.setText(adItem.params.price.text);
            holder.price.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the price's space in the cell layout.
            holder.price.setVisibility(View.INVISIBLE);
        }

        if (holder.photo != null) {
            // An exception while the request is built, such as get(0) on an empty photos list,
            // jumps to the catch, which shows the no-photo label.
            try {
                Picasso.with(activity)
                        .load(adItem.photos.get(0).res1000x700)
                        .into(holder.photo);
                holder.noPhoto.setVisibility(View.GONE);
            }
            catch (Exception e) {
                holder.noPhoto.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are adapter positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the cached ratio for a position, creating and storing one on the first call; e.g.
     * the first call for position 3 may store 1.27, and every later call returns 1.27 without
     * drawing again.
     */
    private double getPositionRatio(final int position) {
        double ratio = sPositionHeightRatios.get(position, 0.0);
        // if not yet done generate and stash the columns height
        if (ratio == 0) {
            ratio = getRandomHeightRatio();
            sPositionHeightRatios.append(position, ratio);
        }
        return ratio;
    }

    private double getRandomHeightRatio() {
        // nextDouble lies in [0, 1), so half of it plus 1 lies in [1.0, 1.5) and never reaches
        // 1.5.
        return (new Random().nextDouble() / 2.0) + 1.0; // ratio between 1.0 and 1.5
    }

    public interface RecyclerViewClickListener {
        /**
         * Receives the clicked cell view and its layout position.
         */
        void recyclerViewListClicked(View v, int position);
    }

    /**
     * Finds the cell's child views once per inflated item and registers itself as the click
     * handler for the whole cell.
     */
    public class UserAdsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView adTitle, location, price, noPhoto;
        public ImageView photo, highlighted;
        public View lightningBolt;

        public UserAdsHolder(View v) {
            super(v);
            adTitle = (TextView) v.findViewById(R.id.adTitle);
            location = (TextView) v.findViewById(R.id.adLocation);
            photo = (ImageView) v.findViewById(R.id.adPhoto);
            price = (TextView) v.findViewById(R.id.price);
            noPhoto = (TextView) v.findViewById(R.id.nophoto);
            highlighted = (ImageView) v.findViewById(R.id.highlighted);
            lightningBolt = v.findViewById(R.id.lightning_badge);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                // getLayoutPosition gives the position as last laid out, which can differ from the
                // adapter's data while updates are pending.
                itemListener.recyclerViewListClicked(v, this.getLayoutPosition());
            }
        }
    }
}
