package ph.norravia.modules.onboarding.presentation.views.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import olx.data.R;

/**
 * Class of holder item adapter for {@link String}
 *
 */
public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    protected TextView mText;

    /**
     * Constructor.
     *
     * @param itemView component view to be held
     */
    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        // The id comes from the olx.data R class, not the app's R, so the header layout must use
        // that id.
        this.mText = (TextView)itemView.findViewById(R.id.text);
    }

    public void render(String headerText) {
        this.mText.setText(headerText);
    }


}
