/*
 * Creates a menu item for one value and adds it to the given menu.
 */
package pl.norravia.android.util.popup;

import android.view.Menu;
import android.view.MenuItem;

public interface MenuItemFactory<T> {
	MenuItem createAndAddMenuItem(Menu menu, T value);
}
