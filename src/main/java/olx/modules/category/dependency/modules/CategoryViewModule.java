/*
 * Binds the category list adapter under "categoryListAdapter" and contributes
 * CategoryItemViewHolderFactory at key 0 of the Integer-keyed map that adapter receives. Neither
 * binding is scoped, so each injection builds a new object.
 */
package olx.modules.category.dependency.modules;

import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Named;

import olx.modules.category.presentation.view.CategoryItemViewHolderFactory;
import olx.modules.category.presentation.view.CategoryListAdapter;
import olx.presentation.adapters.BaseRecyclerViewAdapter;
import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

@dagger.Module
public class CategoryViewModule {

    @Provides @Named("categoryListAdapter")
    protected BaseRecyclerViewAdapter provideCategoryListAdapter(Map<Integer, BaseViewHolderFactory> viewHolderFactories) {
        return new CategoryListAdapter(viewHolderFactories);
    }

    /**
     * Key 0 here collides with key 0 in CategoryParamViewModule, so the two modules cannot both be
     * installed in one component.
     */
    @Provides @IntoMap @IntKey(0)
    protected BaseViewHolderFactory provideViewHolder() {
        return new CategoryItemViewHolderFactory();
    }
}
