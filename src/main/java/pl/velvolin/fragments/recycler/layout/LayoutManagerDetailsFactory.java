/*
 * Picks the details provider matching a RecyclerView.LayoutManager so callers can read positions,
 * counts and spans without knowing the manager type.
 */
package pl.velvolin.fragments.recycler.layout;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Factory to build various layout manager providers
 */
public class LayoutManagerDetailsFactory {

    /**
     * Subclasses of the three supported managers match too; a null manager or any other type
     * reaches the RuntimeException, so callers never receive a null provider.
     */
    public static LayoutManagerDetailsProvider buildManagerProvider(RecyclerView.LayoutManager manager) {
        BaseLayoutManagerDetailsProvider provider;

        // GridLayoutManager extends LinearLayoutManager, so it is checked first
        if (manager instanceof GridLayoutManager) {
            provider = new GridLayoutManagerDetailsProvider((GridLayoutManager) manager);
        } else if (manager instanceof LinearLayoutManager) {
            // Reached only by non-grid linear managers, which place one item per row.
            provider = new LinearLayoutManagerDetailsProvider((LinearLayoutManager) manager);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            provider = new StaggeredGridManagerDetailsProvider((StaggeredGridLayoutManager) manager);
        } else {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        return provider;
    }
}
