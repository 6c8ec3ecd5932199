/*
 * Watches a RecyclerView's scrolling and tells one listener when the first visible item, the item
 * count or the last visible item changes. Each scroll event reads all three positions from the
 * provider and compares them with the values saved from the previous event. The saved fields start
 * at 0, and a listener may be null.
 */
package pl.velvolin.fragments.recycler.list;

import android.support.v7.widget.RecyclerView;

import pl.velvolin.fragments.recycler.layout.LayoutManagerDetailsProvider;

public class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {

    protected int lastVisibleItemPosition;
    protected int firstVisibleItem;
    protected int currentFirstVisibleItem;
    protected int totalItemCount;
    protected LayoutManagerDetailsProvider mProvider;
    protected OnCurrentVisibleItemChangeListener mItemChangeListener;

    public LoadMoreOnScrollListener(LayoutManagerDetailsProvider provider, OnCurrentVisibleItemChangeListener itemChangeListener) {
        mProvider = provider;
        mItemChangeListener = itemChangeListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // A single flag means a change in the count, the last position or both gives at most one
        // callback for each scroll event.
        boolean isNotifyNeeded = false;
        firstVisibleItem = mProvider.getFirstVisibleItem();
        // With saved fields still at 0, a list that first shows item 0 reports no change until the
        // first visible item moves off 0.
        if (currentFirstVisibleItem != firstVisibleItem) {
            currentFirstVisibleItem = firstVisibleItem;
            currentVisibleItemChange(currentFirstVisibleItem);
        }

        int count = mProvider.getItemCount();
        int lastVisibleItem = mProvider.getLastVisibleItem();
        if(totalItemCount != count) {
            totalItemCount = count;
            isNotifyNeeded = true;
        }
        // Example: with 20 items, a scroll that moves the last visible item from 18 to 19 sends
        // (20, 19) once.
        if(lastVisibleItemPosition != lastVisibleItem) {
            lastVisibleItemPosition = lastVisibleItem;
            isNotifyNeeded = true;
        }

        if (isNotifyNeeded && mItemChangeListener != null) {
            mItemChangeListener.onScrollVisibleItemPositionChange(totalItemCount, lastVisibleItemPosition);
        }
    }

    public void currentVisibleItemChange(int currentFirstVisibleItem) {
        if (mItemChangeListener != null) {
            mItemChangeListener.onCurrentVisibleItemChange(currentFirstVisibleItem);
        }
    }
}
