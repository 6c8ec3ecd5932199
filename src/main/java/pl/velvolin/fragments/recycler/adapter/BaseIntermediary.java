package pl.velvolin.fragments.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * This is base class for intermediaries
 * Intermediary will pass it's version of ViewHolderPopulator at adapter.
 * {@link RecyclerViewAdapterIntermedary}
 */
public abstract class BaseIntermediary<T, VH extends RecyclerView.ViewHolder> implements IRecyclerViewIntermediary<T> {

    @Override
    public abstract VH getViewHolder(ViewGroup parent, int viewType);

    /**
     * The holder must be the VH from getViewHolder. Any other holder type throws
     * ClassCastException here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        populateTypedViewHolder((VH) holder, position);
    }

    public abstract void populateTypedViewHolder(VH holder, int position);

    /**
     * Every position gets view type 0 unless a subclass overrides this.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
