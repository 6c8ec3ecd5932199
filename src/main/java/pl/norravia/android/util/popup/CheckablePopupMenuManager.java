package pl.norravia.android.util.popup;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import java.util.List;

public class CheckablePopupMenuManager<T> extends PopupMenuManager<T> {

	private final boolean IS_CHECKABLE = true;
	private final boolean IS_EXCLUSIVE = true;

	protected int mGroupId;

	public CheckablePopupMenuManager(Context context, List<T> items,
			MenuItemFactory<T> itemFactory, View anchor,
			MenuItemListener<T> listener, int groupId) {
		super(context, items, itemFactory, anchor, listener);
		mGroupId = groupId;
	}

	/**
	 * This is called from the superclass constructor, before mGroupId is assigned, so mGroupId is
	 * still 0 during construction.
	 */
	@Override
	protected Menu createAndFillMenuForItems(List<T> items) {
		Menu menu = super.createAndFillMenuForItems(items);
		// Exclusive mode allows at most one checked item in the group.
		menu.setGroupCheckable(mGroupId, IS_CHECKABLE, IS_EXCLUSIVE);

		// Force the popup menu to display item icons
		try {
			PopupMenuUtils.forceMenuToShowItemIcons(menu);
		} catch (Exception e) {
			// Ignore it if failed to show icons
			e.printStackTrace();
		}

		return menu;
	}

	@Override
	public void showMenu() {
		super.showMenu();
	}
}
