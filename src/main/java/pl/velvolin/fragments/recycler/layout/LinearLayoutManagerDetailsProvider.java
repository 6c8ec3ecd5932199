/*
 * Answers positions and scrolling for a LinearLayoutManager straight from its own methods and
 * reports a single span.
 */
package pl.velvolin.fragments.recycler.layout;

import android.support.v7.widget.LinearLayoutManager;

public class LinearLayoutManagerDetailsProvider extends BaseLayoutManagerDetailsProvider {

    public LinearLayoutManagerDetailsProvider(LinearLayoutManager manager) {
        super(manager);
    }

    @Override
    public LinearLayoutManager getManager() {
        return (LinearLayoutManager) mManager;
    }

    @Override
    public int getFirstVisibleItem() {
        // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when no item is
        // visible, and so does findLastVisibleItemPosition below.
        return getManager().findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisibleItem() {
        return getManager().findLastVisibleItemPosition();
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        getManager().scrollToPositionWithOffset(position, offset);
    }

    @Override
    public int getNoOfSpan() {
        // A linear list places one item per row.
        return 1;
    }
}
