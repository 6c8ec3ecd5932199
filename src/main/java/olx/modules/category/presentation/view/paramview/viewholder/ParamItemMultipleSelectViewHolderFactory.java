/*
 * Builds ParamItemMultipleSelectViewHolder rows for an adapter through BaseViewHolderFactory.
 * createViewHolder forwards to create, which inflates a new holder under the given parent, and the
 * injectable constructor needs no dependencies.
 */
package olx.modules.category.presentation.view.paramview.viewholder;

import android.view.ViewGroup;

import javax.inject.Inject;

import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

public final class ParamItemMultipleSelectViewHolderFactory implements BaseViewHolderFactory {
    @Inject
    public ParamItemMultipleSelectViewHolderFactory() {}

    @Override
    public ParamItemMultipleSelectViewHolder createViewHolder(ViewGroup parent) {
        return create(parent);
    }

    public ParamItemMultipleSelectViewHolder create(ViewGroup viewGroup) {
        return new ParamItemMultipleSelectViewHolder(viewGroup);
    }
}
