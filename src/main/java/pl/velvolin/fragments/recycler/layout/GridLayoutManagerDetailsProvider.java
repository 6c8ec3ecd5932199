/*
 * Reuses the linear position and scrolling methods, since GridLayoutManager is a
 * LinearLayoutManager, and only reports the grid's span count.
 */
package pl.velvolin.fragments.recycler.layout;

import android.support.v7.widget.GridLayoutManager;

public class GridLayoutManagerDetailsProvider extends LinearLayoutManagerDetailsProvider {

    public GridLayoutManagerDetailsProvider(GridLayoutManager manager) {
        super(manager);
    }

    @Override
    public GridLayoutManager getManager() {
        return (GridLayoutManager) mManager;
    }

    @Override
    public int getNoOfSpan() {
        return getManager().getSpanCount();
    }
}
