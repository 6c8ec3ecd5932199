/*
 * Callback receiving the chosen SimpleCategory together with the category list it came from.
 */
package pl.velvolin.interfaces;

import java.util.List;

import pl.velvolin.data.category.SimpleCategory;

public interface OnCategorySelectedListener {
	public void onCategorySelected(SimpleCategory c, List<SimpleCategory> categories);
}
