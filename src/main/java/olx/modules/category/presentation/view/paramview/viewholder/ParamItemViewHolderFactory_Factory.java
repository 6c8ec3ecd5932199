/*
 * Dagger provider whose single enum instance is returned by create, while get returns a new
 * ParamItemViewHolderFactory on every call.
 */
package olx.modules.category.presentation.view.paramview.viewholder;

import dagger.internal.Factory;

public enum ParamItemViewHolderFactory_Factory implements Factory<ParamItemViewHolderFactory> {
    INSTANCE;

    @Override
    public ParamItemViewHolderFactory get() {
        return new ParamItemViewHolderFactory();
    }

    public static Factory<ParamItemViewHolderFactory> create() {
        return INSTANCE;
    }
}
