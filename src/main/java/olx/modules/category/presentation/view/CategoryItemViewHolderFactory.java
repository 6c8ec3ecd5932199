/*
 * Builds CategoryItemViewHolder rows. createViewHolder delegates to create, so the adapter can use
 * this through the BaseViewHolderFactory map.
 */
package olx.modules.category.presentation.view;

import android.view.ViewGroup;

import javax.inject.Inject;

import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

public final class CategoryItemViewHolderFactory implements BaseViewHolderFactory {
  @Inject public CategoryItemViewHolderFactory() {
  }

  public CategoryItemViewHolder create(ViewGroup parent) {
    return new CategoryItemViewHolder(parent);
  }

  @Override public CategoryItemViewHolder createViewHolder(ViewGroup parent) {
    return create(parent);
  }
}
