/*
 * Fills a popup menu with one item per value and remembers which value each item came from. When
 * an item is clicked, the bound value is passed to the listener. The constructor builds the menu
 * and installs the click handler, so showMenu can be called right after construction.
 */
package pl.norravia.android.util.popup;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to invoke {@link #showMenu()} to display popup menu
 * 
 * @param <T>
 */

public abstract class PopupMenuManager<T> {

	private Map<MenuItem, T> mMenuToActionMap = new HashMap<MenuItem, T>();
	protected PopupMenu mPopupMenu;
	protected MenuItemListener<T> mListener;

	protected MenuItemFactory<T> mItemFactory;

	protected PopupMenu.OnMenuItemClickListener mInternalMenuListener = new PopupMenu.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			boolean handled = false;
			// Items added to the menu outside this manager have no entry, so their clicks are
			// reported as unhandled.
			T action = mMenuToActionMap.get(item);
			if (action != null) {
				mListener.onMenuItemPressed(action);
				handled = true;
			}
			return handled;
		}
	};

	public PopupMenuManager(Context context, List<T> items,
			MenuItemFactory<T> itemFactory, View anchor,
			MenuItemListener<T> listener) {
		mListener = listener;
		mPopupMenu = new PopupMenu(context, anchor, Gravity.TOP | Gravity.LEFT);

		mItemFactory = itemFactory;
		// Because this call is made from the constructor, an overriding createAndFillMenuForItems
		// runs before the subclass's own fields are set.
		createAndFillMenuForItems(items);
		mPopupMenu.setOnMenuItemClickListener(mInternalMenuListener);

	}

	protected Menu createAndFillMenuForItems(List<T> items) {
		Menu menu = mPopupMenu.getMenu();
		for (int i = 0; i < items.size(); i++) {
			createAndAddMenuItem(menu, items.get(i));
		}
		return menu;
	}

	public void setOnDismissListener(PopupMenu.OnDismissListener listener) {
		mPopupMenu.setOnDismissListener(listener);
	}

	private MenuItem createAndAddMenuItem(Menu menu, T value) {
		MenuItem item = mItemFactory.createAndAddMenuItem(menu, value);
		// The map is keyed by the item the factory returned, and that item is the key the click
		// handler looks up.
		mMenuToActionMap.put(item, value);
		return item;
	}

	public void showMenu() {
		mPopupMenu.show();
	}

}
