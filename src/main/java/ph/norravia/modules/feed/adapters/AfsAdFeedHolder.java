package ph.norravia.modules.feed.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import ph.com.ralbevo.app.R;

/**
 * View holder for AFS ads in the feed.
 */
public class AfsAdFeedHolder extends RecyclerView.ViewHolder {

    public LinearLayout parentafs;

    /**
     * Constructor of the Ad Holder
     * @param itemView Root layout for the Ad Holder
     */
    public AfsAdFeedHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the inflated layout has no parentafs view.
        parentafs = (LinearLayout) itemView.findViewById(R.id.parentafs);
    }
}
