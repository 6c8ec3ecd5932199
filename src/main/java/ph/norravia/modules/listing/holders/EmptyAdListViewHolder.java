/*
 * Inflates the empty-state layout for the ad listing and switches it between two panels. One is a
 * no-results panel with an animated error image; the other is a show-more panel whose button
 * tracks an analytics event and notifies an optional listener. showNoResults chooses the panel.
 * When the no-results panel is shown, the image is hidden at once and brought back with animation
 * 300 ms later. The lifecycle methods pause, resume and destroy have empty bodies.
 */
package ph.norravia.modules.listing.holders;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.rebound.SpringSystem;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.listing.adapters.AdListingAdapter;

import pl.velvolin.helpers.BouncyImageHelper;
import pl.velvolin.tracker.mixpanel.events.listing.AdListingTapShowMoreAdsEvent;

public class EmptyAdListViewHolder implements View.OnClickListener {

    protected View parentView;
    protected Context context;

    protected View noResultsLayout;
    protected View showMoreLayout;

    protected Button errorButton;
    protected Button showMoreButton;

    private ImageView errorImage;
    private TextView errorDetails;
    private BouncyImageHelper bouncyImageHelper;

    protected AdListingAdapter.ShowMoreAdsListener showMoreListener;

    public EmptyAdListViewHolder(ViewGroup containerLayout) {
        this.context = containerLayout.getContext();
        // Inflated with attachToRoot false, so the caller must add getParentView to the container
        // itself.
        parentView = LayoutInflater.from(context).inflate(R.layout.inc_empty_layout, containerLayout, false);

        noResultsLayout = parentView.findViewById(R.id.no_results_layout);
        showMoreLayout = parentView.findViewById(R.id.show_more_layout);


        // These two ids come from another module's resource class, unlike the rest.
        errorButton = (Button) parentView.findViewById(olx.modules.R.id.errorButton);

        showMoreButton = (Button) parentView.findViewById(R.id.show_more_button);
        showMoreButton.setOnClickListener(this);
        errorImage = (ImageView) parentView.findViewById(olx.modules.R.id.errorImage);
        errorImage.setOnClickListener(this);
        errorDetails = (TextView) parentView.findViewById(R.id.errorDetails);

        // Each holder creates its own spring system for the bouncing error-image animation.
        SpringSystem springSystem = SpringSystem.create();
        bouncyImageHelper = new BouncyImageHelper(springSystem, errorImage);
    }

    public ImageView getErrorImage() {
        return errorImage;
    }

    public TextView getErrorDetails() {
        return errorDetails;
    }

    public Button getErrorButton() {
        return errorButton;
    }


    public View getParentView() {
        return parentView;
    }

    /**
     * When isOptional is true, only the show-more panel becomes visible and no animation runs;
     * otherwise the no-results panel is shown.
     */
    public void showNoResults(boolean isOptional) {
        if (!isOptional) {
            noResultsLayout.setVisibility(View.VISIBLE);
            showMoreLayout.setVisibility(View.GONE);

            bouncyImageHelper.hide(false);
            // The Handler binds to the calling thread's looper, so this must be called on a thread
            // with a looper, normally the main thread; the delayed show runs 300 ms after the
            // immediate hide.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (errorImage != null) {
                        bouncyImageHelper.show(true);
                    }
                }
            }, 300);
        } else {
            showMoreLayout.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.GONE);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public void setShowMoreAdsListener(AdListingAdapter.ShowMoreAdsListener listener) {
        showMoreListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_more_button:
                new AdListingTapShowMoreAdsEvent().setReferrer("No Results").track();
                if (showMoreListener != null) showMoreListener.onAdListingShowMoreClicked();
                break;
        }
    }

    public interface ShowMoreAdsListener {
        void onAdListingShowMoreClicked();
    }

}
