package pl.velvolin.adapters.recycler;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import pl.velvolin.fragments.recycler.adapter.BaseIntermediary;

/**
 * An intermediary over a list of models it shares with its owner; the owner's changes to the
 * list show after the adapter is notified.
 */
public abstract class BaseIntermediaryWithModel<T, VH extends RecyclerView.ViewHolder> extends BaseIntermediary<T, VH> {

    protected List<T> data;

    public BaseIntermediaryWithModel(List<T> data) {
        this.data = data;
    }

    /**
     * The shared list itself, so changes to it change what is shown.
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
