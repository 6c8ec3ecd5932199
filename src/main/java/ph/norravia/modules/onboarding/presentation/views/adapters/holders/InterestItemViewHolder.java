/*
 * Shows one category as a selectable tile and reports taps to a listener. The adapter supplies an
 * icon map through setIconMap, then calls render with the category and its selected state. render
 * stores both, so the toggle in onClick works from whatever render last set. A tap either flips
 * the selection, notifies the listener and redraws, or, when the listener refuses new selections,
 * reports an invalid select instead.
 */
package ph.norravia.modules.onboarding.presentation.views.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import olx.modules.category.data.models.response.CategoryModel;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.onboarding.dependency.OnboardingModule;

/**
 * Class of holder item adapter for {@link olx.modules.category.data.models.response.CategoryModel}
 *
 */
public class InterestItemViewHolder extends RecyclerView.ViewHolder
                                    implements View.OnClickListener {

    public View mItemView;
    public ImageView mBackground;
    public ImageView mIcon;
    public ImageView mCheckIcon;
    public TextView mLabel;

    protected InterestViewHolderListener mListener;
    protected CategoryModel mData;
    protected Map<Integer, OnboardingModule.InterestIcon> mIconMap;
    protected boolean mSelected = false;

    /**
     * Constructor.
     *
     * @param itemView component view to be held
     * @param listener listener for this holder
     */
    public InterestItemViewHolder(View itemView, InterestViewHolderListener listener) {
        super(itemView);
        mItemView = itemView;
        mItemView.setOnClickListener(this);

        mBackground = (ImageView)itemView.findViewById(R.id.image_interest);
        mIcon = (ImageView)itemView.findViewById(R.id.image_interest_icon);
        mCheckIcon = (ImageView)itemView.findViewById(R.id.image_check_icon);
        mLabel = (TextView)itemView.findViewById(R.id.interest_text);

        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Deselecting is always allowed: a selected tile toggles even when isInterestSelectable
        // returns false, while an unselected tile then only triggers onInterestInvalidSelect.
        if(mListener.isInterestSelectable() || mSelected) {
            this.mSelected = !this.mSelected;

            if(mListener != null) {
                mListener.onInterestSelectChanged(this.mData, this.mSelected);
            }

            this.render(this.mData, this.mSelected);
        } else {
            if(mListener != null) {
                mListener.onInterestInvalidSelect();
            }
        }
    }

    /**
     * Needs setIconMap to have been called with an entry for data.id, since both resource lookups
     * dereference the map's value.
     */
    public void render(CategoryModel data, boolean selected) {
        this.mData = data;

        Integer iconRes = this.mIconMap.get(data.id).iconRes;
        Integer backgroundRes = this.mIconMap.get(data.id).backgroundRes;

        // A null or 0 icon hides the icon; otherwise the icon is shown only while unselected, when
        // the check icon takes its place.
        if(iconRes == null || iconRes == 0) {
            this.mIcon.setVisibility(View.GONE);
        } else {
            this.mIcon.setVisibility(selected ? View.GONE : View.VISIBLE);
            this.mIcon.setImageResource(this.mIconMap.get(data.id).iconRes);
        }

        // Clearing the drawable keeps a recycled view from showing the previous item's background.
        if(backgroundRes == null || backgroundRes == 0) {
            this.mBackground.setImageDrawable(null);
        } else {
            this.mBackground.setImageResource(backgroundRes);
        }

        this.mCheckIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        this.mLabel.setText(data.getLocalizedName());

        // The activated state lets state-list drawables on the item view reflect the selection.
        this.mItemView.setActivated(selected);

        this.mSelected = selected;
    }

    public void setIconMap(Map<Integer, OnboardingModule.InterestIcon> iconMap) {
        this.mIconMap = iconMap;
    }

    public interface InterestViewHolderListener {
        boolean isInterestSelectable();
        void onInterestSelectChanged(CategoryModel data, boolean selected);
        void onInterestInvalidSelect();
    }

}
