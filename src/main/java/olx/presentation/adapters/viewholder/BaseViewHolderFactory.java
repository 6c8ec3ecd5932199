package olx.presentation.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * This interface defines standard method which all the view holder factories
 * need to define
 */
public interface BaseViewHolderFactory {


    /**
     * Returns a new holder for the given parent.
     */
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
}
