/*
 * Holds the RecyclerView.LayoutManager and answers attached-view count and adapter item count by
 * delegation; subclasses narrow getManager to their manager type and add positions, spans and
 * scrolling.
 */
package pl.velvolin.fragments.recycler.layout;

import android.support.v7.widget.RecyclerView;

public abstract class BaseLayoutManagerDetailsProvider implements LayoutManagerDetailsProvider {

    protected RecyclerView.LayoutManager mManager;

    public BaseLayoutManagerDetailsProvider(RecyclerView.LayoutManager manager) {
        mManager = manager;
    }

    public RecyclerView.LayoutManager getManager() {
        return mManager;
    }

    @Override
    public int getChildCount() {
        return mManager.getChildCount();
    }

    @Override
    public int getItemCount() {
        return mManager.getItemCount();
    }
}
