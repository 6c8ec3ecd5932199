package pl.norravia.android.util.popup;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Adds one item per value, titled with getCaption. Subclasses supply only the text.
 */
public abstract class BaseMenuItemFactory<T> implements MenuItemFactory<T> {	

	@Override
	public MenuItem createAndAddMenuItem(Menu menu, T text) {		
		return menu.add(getCaption(text));
	}

	public abstract String getCaption(T text);

}
