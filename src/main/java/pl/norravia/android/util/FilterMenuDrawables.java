/*
 * Tints every menu item icon by multiplying in a colour. The context overload first resolves a
 * colour resource and does nothing when the context is null. Items that are action menu views also
 * have their compound drawables tinted later, from the view's message queue.
 */
package pl.norravia.android.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.Menu;
import android.view.MenuItem;

public class FilterMenuDrawables {
	public static void filterMenu(final Menu menu, final Context context, @ColorRes final int colorRes) {
		if (context != null) {
			filterMenu(menu, context.getResources().getColor(colorRes));
		}
	}

	public static void filterMenu(final Menu menu, final int color) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			Drawable drawable = item.getIcon();

			if (drawable != null) {
				// MULTIPLY keeps the icon's shading: white pixels take on the colour and black
				// ones stay black.
				drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			}

			if (item instanceof ActionMenuItemView) {

				final ActionMenuItemView actionMenuItemView = (ActionMenuItemView) item;
				final int len = actionMenuItemView.getCompoundDrawables().length;

				for (int k = 0; k < len; k++) {
					if (actionMenuItemView.getCompoundDrawables()[k] != null) {

						// The index is copied into a final local so the posted Runnable can
						// capture it.
						final int finalK = k;

						// The array is read again when the Runnable runs, so it tints whatever
						// drawable sits at that index at that time.
						actionMenuItemView.post(new Runnable() {
							@Override
							public void run() {
								actionMenuItemView.getCompoundDrawables()[finalK].setColorFilter(color, PorterDuff.Mode.MULTIPLY);
							}
						});
					}
				}
			}

			if (item instanceof MenuItemImpl) {
				Drawable icon = item.getIcon();
								
				if (icon != null) {
					icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
				}
			}
		}
	}

}
