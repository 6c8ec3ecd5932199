/*
 * Binds a list of boost packages to RecyclerView cards, each showing a name, a duration in days
 * and a price button. Tapping a price records a tracking event with the package's productId, then
 * hands the package, its position and the credits string fixed at construction to the
 * PurchaseCallback. The adapter reads the list it was given and does not copy it.
 */
package olx.modules.boost.presentation.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import olx.modules.boost.data.models.response.BoostPackageModel;
import olx.modules.boost.presentation.views.listener.PurchaseCallback;

import ph.com.ralbevo.app.R;

import pl.velvolin.tracker.mixpanel.events.boost.TapSelectPackageEvent;

public class BoostPackageAdapter extends RecyclerView.Adapter<BoostPackageAdapter.BoostPackageHolder> {

    /**
     * Rows are read from this list at bind time and again on click, so it must keep the same order
     * and size as the adapter last reported.
     */
    private List<BoostPackageModel.Data.Indexes> boostPackages;
    private PurchaseCallback mCallback;
    /**
     * Passed unchanged to every purchase callback, whatever row is tapped.
     */
    private String credits;

    public class BoostPackageHolder extends RecyclerView.ViewHolder {

        public TextView packageName;
        public TextView packageDuration;
        public TextView packageDetails;

        public Button btnPrice;
        private ImageView backgroundOverlay;

        public BoostPackageHolder(final View view) {
            super (view);
            packageName = (TextView) view.findViewById(R.id.packageName);
            packageDuration = (TextView) view.findViewById(R.id.packageDuration);
            packageDetails = (TextView) view.findViewById(R.id.packageDetails);
            btnPrice = (Button) view.findViewById(R.id.btnPrice);

            btnPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is no longer tied to a row, for example while
                    // its item is being removed. Reading the list then would fail, so the tap is
                    // dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The tracking event is sent before the callback, so it is recorded even if
                    // the callback then leaves this screen.
                    new TapSelectPackageEvent().setPackageName(boostPackages.get(BoostPackageHolder.this.getAdapterPosition()).productId).track();
                    mCallback.onPurchaseItem(boostPackages.get(getAdapterPosition()), getAdapterPosition(), credits);
                }
            });

        }

    }

    public BoostPackageAdapter(List<BoostPackageModel.Data.Indexes> itemList, PurchaseCallback listener, String credits) {
        this.boostPackages = itemList;
        mCallback = listener;
        this.credits = credits;
    }

    @Override
    public BoostPackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = null;
        cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.boost_packages_item,parent,false);

        return new BoostPackageHolder(cardView);
    }

    @Override
    public void onBindViewHolder(final BoostPackageHolder holder, final int position) {
        final BoostPackageModel.Data.Indexes packages = boostPackages.get(position);

        // The description text is set and then hidden right away.
        holder.packageDetails.setText(packages.descriptionPlainText);
        holder.packageDetails.setVisibility(View.GONE);
        // A duration of 30 renders as "30 Days", and a defaultPrice of 150 renders as "P 150".
        holder.packageDuration.setText(packages.duration + " Days");
        holder.packageName.setText(packages.nameEn);
        holder.btnPrice.setText("P " + packages.defaultPrice);
    }

    @Override
    public int getItemCount() {
        return boostPackages.size();
    }
}
