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
		// The superclass filled the menu before mGroupId was assigned, so the group is made
		// checkable here. Exclusive mode allows at most one checked item in the group.
		mPopupMenu.getMenu().setGroupCheckable(mGroupId, IS_CHECKABLE, IS_EXCLUSIVE);
	}

	/**
	 * This is called from the superclass constructor, before mGroupId is assigned.
	 */
	@Override
	protected Menu createAndFillMenuForItems(List<T> items) {
		Menu menu = super.createAndFillMenuForItems(items);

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
