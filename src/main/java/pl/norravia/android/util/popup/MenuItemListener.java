package pl.norravia.android.util.popup;

/**
 * Listener notified when a menu item is pressed
 * 
 * @param <T>
 */
public interface MenuItemListener<T> {
	
	/**
	 * Called with the value bound to the pressed menu item
	 * 
	 * @param item
	 */
	void onMenuItemPressed(T item);
}
