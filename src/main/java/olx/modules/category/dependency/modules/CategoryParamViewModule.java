/*
 * Supplies the category parameter screen's views to Dagger. It provides seven BaseLayout variants,
 * each under its own @Named qualifier and built from the injected Activity. It also provides two
 * list adapters, plus two view-holder factories contributed into an Integer-keyed map. Both
 * adapters receive that same map, so each sees the factories at keys 0 and 1. None of these
 * bindings is scoped, so every injection point gets a new instance.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Locale;
import java.util.Map;

import javax.inject.Named;

import olx.modules.category.presentation.view.paramview.adapter.ParamListAdapter;
import olx.modules.category.presentation.view.paramview.adapter.ParamListMultipleSelectAdapter;
import olx.modules.category.presentation.view.paramview.layout.BaseLayout;
import olx.modules.category.presentation.view.paramview.layout.CheckboxLayout;
import olx.modules.category.presentation.view.paramview.layout.InputLayout;
import olx.modules.category.presentation.view.paramview.layout.ListLayout;
import olx.modules.category.presentation.view.paramview.layout.MultipleSelectLayout;
import olx.modules.category.presentation.view.paramview.layout.PriceLayout;
import olx.modules.category.presentation.view.paramview.layout.PriceRangeLayout;
import olx.modules.category.presentation.view.paramview.layout.SalaryRangeLayout;
import olx.modules.category.presentation.view.paramview.viewholder.ParamItemMultipleSelectViewHolderFactory;
import olx.modules.category.presentation.view.paramview.viewholder.ParamItemViewHolderFactory;
import olx.presentation.adapters.BaseRecyclerViewAdapter;
import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

@dagger.Module
public class CategoryParamViewModule {

    /**
     * The price range, salary range and price layouts all get the pattern "Rp%,.2f" with the id-ID
     * locale. Read as a java.util.Formatter pattern under that locale, 1500000.0 becomes
     * Rp1.500.000,00, grouped with dots and with two decimals after a comma.
     */
    @Provides @Named("priceRangeLayout")
    protected BaseLayout providePriceRangeLayout(Activity activity) {
        return new PriceRangeLayout(activity, "Rp%,.2f", new Locale("id", "ID"));
    }

    @Provides @Named("salaryRangeLayout")
    protected BaseLayout provideSalaryRangeLayout(Activity activity) {
        return new SalaryRangeLayout(activity, "Rp%,.2f", new Locale("id", "ID"));
    }

    @Provides @Named("priceLayout")
    protected BaseLayout providePriceLayout(Activity activity) {
        return new PriceLayout(activity, "Rp%,.2f", new Locale("id", "ID"));
    }

    /**
     * The method is named for selection, but the binding is qualified "multipleSelectLayout".
     * Injection sites match on that qualifier, not on the method name.
     */
    @Provides @Named("multipleSelectLayout")
    protected BaseLayout provideSelectionLayout(Activity activity) {
        return new MultipleSelectLayout(activity);
    }

    @Provides @Named("checkboxLayout")
    protected BaseLayout provideCheckboxLayout(Activity activity) {
        return new CheckboxLayout(activity);
    }

    @Provides @Named("inputLayout")
    protected BaseLayout provideInputLayout(Activity activity) {
        return new InputLayout(activity);
    }

    @Provides @Named("listLayout")
    protected BaseLayout provideListLayout(Activity activity) {
        return new ListLayout(activity);
    }

    @Provides @Named("paramListAdapter")
    protected BaseRecyclerViewAdapter provideParamListAdapter(Map<Integer, BaseViewHolderFactory> viewHolderFactories) {
        return new ParamListAdapter(viewHolderFactories);
    }

    @Provides @Named("paramListMultipleSelectAdapter")
    protected BaseRecyclerViewAdapter provideParamListMultipleSelectAdapter(Map<Integer, BaseViewHolderFactory> viewHolderFactories) {
        return new ParamListMultipleSelectAdapter(viewHolderFactories);
    }

    /**
     * This is key 0. If another binding in the same component also puts key 0 into this map, as
     * CategoryViewModule does, Dagger rejects the graph at build time.
     */
    @Provides @IntoMap @IntKey(0)
    protected BaseViewHolderFactory provideViewHolder() {
        return new ParamItemViewHolderFactory();
    }

    /**
     * This is key 1, which sits beside key 0 in the map both adapters receive.
     */
    @Provides @IntoMap @IntKey(1)
    protected BaseViewHolderFactory provideMultipleSelectViewHolder() {
        return new ParamItemMultipleSelectViewHolderFactory();
    }
}
