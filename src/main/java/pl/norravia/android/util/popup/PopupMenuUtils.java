package pl.norravia.android.util.popup;

import android.view.Menu;

import java.lang.reflect.Method;

/**
 * Helpers for popup menus.
 */
public class PopupMenuUtils {

	private PopupMenuUtils() {
	}

	/**
	 * Popup menus hide item icons unless their menu is told otherwise; the menu implementation
	 * has a setOptionalIconsVisible(boolean) method for that, which is not part of Menu.
	 *
	 * @throws Exception when the menu has no such method.
	 */
	public static void forceMenuToShowItemIcons(Menu menu) throws Exception {
		Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
		method.setAccessible(true);
		method.invoke(menu, true);
	}
}
