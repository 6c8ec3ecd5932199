/*
 * Callback receiving the SuggestedCategory a user picked.
 */
package pl.velvolin.interfaces;

import pl.velvolin.data.category.SuggestedCategory;

public interface OnSuggestedCategorySelectedListener {
	public void onSuggestedCategorySelected(SuggestedCategory c);
}
