/*
 * Callback receiving the Category a user tapped.
 */
package pl.velvolin.interfaces;

import pl.velvolin.data.category.Category;

public interface OnCategoryClickListener {
	public void onCategoryClicked(Category c);
}
