/*
 * Callback receiving a tapped SimpleCategory and its list position.
 */
package pl.velvolin.interfaces;

import pl.velvolin.data.category.SimpleCategory;

public interface OnCategoryListClickListener {
	public void onCategoryClicked(SimpleCategory c, int pos);
}
