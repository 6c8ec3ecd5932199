package pl.velvolin.fragments.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * Interface for singular intermediary for you recycler view.
 * It holds one item type.
 * {@link RecyclerViewAdapterIntermedary}
 */
public interface IRecyclerViewIntermediary<T> {

    /**
     * BaseIntermediary casts the holder created here back to its VH in populateViewHolder.
     */
    RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    void populateViewHolder(RecyclerView.ViewHolder holder, int position);

    T getItem(int position);

    int getItemCount();

    void clearAllitems();

    void addItem(T item, int position);

    void addItems(Collection<? extends T> items, boolean refreshAll);

    /**
     * BaseIntermediary returns 0 for every position by default.
     */
    int getItemViewType(int position);
}
