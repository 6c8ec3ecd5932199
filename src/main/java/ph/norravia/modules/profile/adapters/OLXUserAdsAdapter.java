/*
 * Shows a user's ads in a RecyclerView and opens an ad when one is tapped. The base UserAdsAdapter
 * gets the same list, and this class keeps its own reference to it for binding, counting and click
 * handling. Each row view forwards taps to its holder. This adapter is registered as the item
 * listener, and it starts SingleAdActivity for the tapped position and tracks whether the ad
 * belongs to the signed-in user.
 */
package ph.norravia.modules.profile.adapters;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import olx.modules.userprofile.data.models.response.ViewUserAdsModel;
import olx.modules.userprofile.presentation.views.adapter.UserAdsAdapter;

import pl.velvolin.R;
import pl.velvolin.activities.SingleAdActivity;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.tracker.mixpanel.events.profile.TapViewAdEvent;

public class OLXUserAdsAdapter extends UserAdsAdapter implements UserAdsAdapter.RecyclerViewClickListener {

    private ArrayList<ViewUserAdsModel.Results> mItems;
    private final static SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
    private Activity activity;

    public OLXUserAdsAdapter(Activity context, ArrayList<ViewUserAdsModel.Results> mItems) {
        super(context, mItems);
        this.mItems = mItems;
        this.activity = context;
    }

    @Override
    public UserAdsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.fragment_user_ads_item, parent, false);
        final UserAdsHolder holder = new UserAdsHolder(view);

        // Registers this adapter with the base class as the click listener; the call repeats for
        // every holder created.
        setItemListener(this);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.onClick(v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(UserAdsHolder holder, int position) {
        ViewUserAdsModel.Results ad = mItems.get(position);
        holder.adTitle.setText(ad.title);
        holder.location.setText(ad.city.en);
        // If params is null, the exception is caught and the price view is hidden.
        try {
            if (ad.params.price != null) {
                holder.price.setText(ad.params.price.text);
                holder.price.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the price view's space in the row.
                holder.price.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            holder.price.setVisibility(View.INVISIBLE);
        }
        if (holder.photo != null) {
            try {
                // Any failure here, such as null photos or an empty list making get(0) throw,
                // leaves the placeholder visible instead of a picture.
                Picasso.with(activity).load(ad.photos.get(0).res1000x700).into(holder.photo);
                holder.noPhoto.setVisibility(View.GONE);
            } catch (Exception e) {
                holder.noPhoto.setVisibility(View.VISIBLE);
            }
        }
        holder.lightningBolt.setVisibility(ad.isMarketplace ? View.VISIBLE : View.GONE);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Ratios are cached in a static SparseArray, so a position keeps the same ratio across all
     * adapter instances. A stored ratio is at least 1.0, so the default 0.0 can only mean the
     * position has no entry yet.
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
        // nextDouble lies in [0, 1), so the ratio lies in [1.0, 1.5); for example 0.4 gives 0.2 +
        // 1.0 = 1.2.
        return (new Random().nextDouble() / 2.0) + 1.0;
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {
        // The two launches differ only in the third argument, true when the ad's user_id matches
        // the signed-in numeric user id, and in the tracked description.
        if (mItems.get(position).user_id.equals(UserNameManager.getNumericUserId())) {
            SingleAdActivity.startActivity(
                    activity,
                    mItems.get(position).url,
                    true,
                    true,
                    "user_profile"
            );
            new TapViewAdEvent().setDescription("My Active Ads").track();
        } else {
            SingleAdActivity.startActivity(
                    activity,
                    mItems.get(position).url,
                    false,
                    true,
                    "user_profile"
            );
            new TapViewAdEvent().setDescription("Seller Active Ads").track();
        }
    }
}
