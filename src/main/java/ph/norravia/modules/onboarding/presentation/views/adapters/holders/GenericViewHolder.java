package ph.norravia.modules.onboarding.presentation.views.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds an item view without binding any child views or listeners.
 */
public class GenericViewHolder extends RecyclerView.ViewHolder {

    /**
     * Constructor.
     *
     * @param itemView component view to be held
     */
    public GenericViewHolder(View itemView) {
        super(itemView);
    }
}
