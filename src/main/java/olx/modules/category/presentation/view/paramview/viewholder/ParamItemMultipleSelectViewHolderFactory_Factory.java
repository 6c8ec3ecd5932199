/*
 * Dagger provider for ParamItemMultipleSelectViewHolderFactory: the one enum constant is shared,
 * and each get call builds a new, dependency-free factory instead of caching one.
 */
package olx.modules.category.presentation.view.paramview.viewholder;

import dagger.internal.Factory;

public enum  ParamItemMultipleSelectViewHolderFactory_Factory implements Factory<ParamItemMultipleSelectViewHolderFactory> {
    INSTANCE;

    @Override
    public ParamItemMultipleSelectViewHolderFactory get() {
        return new ParamItemMultipleSelectViewHolderFactory();
    }

    public static Factory<ParamItemMultipleSelectViewHolderFactory> create() {
        return INSTANCE;
    }
}
