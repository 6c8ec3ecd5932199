/*
 * Creates ParamItemViewHolder rows for an adapter via BaseViewHolderFactory. createViewHolder
 * forwards to create, so both return a fresh holder inflated into the parent, and the factory
 * keeps no state.
 */
package olx.modules.category.presentation.view.paramview.viewholder;

import android.view.ViewGroup;

import javax.inject.Inject;

import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

public final class ParamItemViewHolderFactory implements BaseViewHolderFactory {
    @Inject
    public ParamItemViewHolderFactory() {}

    @Override
    public ParamItemViewHolder createViewHolder(ViewGroup parent) {
        return create(parent);
    }

    public ParamItemViewHolder create(ViewGroup viewGroup) {
        return new ParamItemViewHolder(viewGroup);
    }
}
