/*
 * Hides a fixed set of menu items while an action view is expanded and shows them again when it
 * collapses. Items are captured once at construction, and ids not found in the menu are skipped.
 */
package pl.norravia.android.util;

import android.support.annotation.IdRes;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HideMenuItemOnExpandListener implements MenuItemCompat.OnActionExpandListener {

    /**
     * Public and mutable, so callers can change which items are toggled after construction.
     */
    public List<MenuItem> mItems;

    public HideMenuItemOnExpandListener(final Menu menu, final Iterable<Integer> ids) {
        mItems = new ArrayList<MenuItem>();
        for (final Integer id : ids) {
            final MenuItem item = menu.findItem(id);
            if (item != null) {
                mItems.add(item);
            }
        }
    }

    public HideMenuItemOnExpandListener(final List<MenuItem> items) {
        mItems = new ArrayList<MenuItem>();
        // The items are copied into a new list, so later changes to the caller's list do not
        // affect this one.
        mItems.addAll(items);
    }

    public HideMenuItemOnExpandListener(final Menu menu, @IdRes final Integer... itemsIDs) {
        this(menu, Arrays.asList(itemsIDs));
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        hideMenuItems();
        // Returning true lets the expansion go ahead.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        showMenuItems();
        return true;
    }

    protected void showMenuItems() {
        showMenuItems(true);
    }

    /**
     * Sets every captured item to the given visibility, regardless of its previous state.
     */
    protected void showMenuItems(final boolean visible) {
        for (final MenuItem item : mItems) {
            item.setVisible(visible);
        }
    }

    protected void hideMenuItems() {
        showMenuItems(false);
    }
}
