/*
 * Adds a plain menu item whose title is the caption a subclass derives from the value.
 */
package pl.norravia.android.util.popup;

import android.view.Menu;
import android.view.MenuItem;

public abstract class BaseMenuItemFactory<T> implements MenuItemFactory<T> {	

	@Override
	public MenuItem createAndAddMenuItem(Menu menu, T value) {		
		return menu.add(getCaption(value));
	}

	public abstract String getCaption(T value);

}
