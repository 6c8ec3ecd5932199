/*
 * Builds the object graph that fills adapter fields on category parameter layout views. A Builder
 * must be given an AppComponent before build() succeeds, and the component it returns holds no
 * state of its own; it only hands out per-activity subcomponents through plus(). Each subcomponent
 * puts two view-holder factories into an integer-keyed map and feeds that map to two adapter
 * providers. It then injects the multiple-select adapter into MultipleSelectLayout and
 * CheckboxLayout and the plain list adapter into ListLayout, while PriceRangeLayout and
 * InputLayout receive nothing.
 */
package olx.modules.category.dependency.components;

import dagger.MembersInjector;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import olx.modules.category.dependency.modules.CategoryParamViewModule;
import olx.modules.category.dependency.modules.CategoryParamViewModule_ProvideMultipleSelectViewHolderFactory;
import olx.modules.category.dependency.modules.CategoryParamViewModule_ProvideParamListAdapterFactory;
import olx.modules.category.dependency.modules.CategoryParamViewModule_ProvideParamListMultipleSelectAdapterFactory;
import olx.modules.category.dependency.modules.CategoryParamViewModule_ProvideViewHolderFactory;
import olx.modules.category.presentation.view.paramview.layout.CheckboxLayout;
import olx.modules.category.presentation.view.paramview.layout.CheckboxLayout_MembersInjector;
import olx.modules.category.presentation.view.paramview.layout.InputLayout;
import olx.modules.category.presentation.view.paramview.layout.ListLayout;
import olx.modules.category.presentation.view.paramview.layout.ListLayout_MembersInjector;
import olx.modules.category.presentation.view.paramview.layout.MultipleSelectLayout;
import olx.modules.category.presentation.view.paramview.layout.MultipleSelectLayout_MembersInjector;
import olx.modules.category.presentation.view.paramview.layout.PriceRangeLayout;
import olx.presentation.adapters.BaseRecyclerViewAdapter;
import olx.presentation.adapters.viewholder.BaseViewHolderFactory;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;

public final class DaggerCategoryParamComponent implements CategoryParamComponent {
  /**
   * The builder's AppComponent is only checked for presence in build(); no field keeps it, so
   * nothing from it reaches this graph.
   */
  private DaggerCategoryParamComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public CategoryParamViewComponent plus(ActivityModule activityModule,
      CategoryParamViewModule categoryParamViewModule) {
    // Each call creates a fresh subcomponent with its own providers, so two activities never share
    // adapter providers through this method.
    return new CategoryParamViewComponentImpl(activityModule, categoryParamViewModule);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when appComponent() was never called; passing null to
     * appComponent() fails earlier, with a NullPointerException.
     */
    public CategoryParamComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerCategoryParamComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Per-activity graph: the modules are fixed at construction, and every provider and injector is
   * wired once in initialize().
   */
  private final class CategoryParamViewComponentImpl implements CategoryParamViewComponent {
    private final ActivityModule activityModule;
    private final CategoryParamViewModule categoryParamViewModule;
    private Provider<BaseViewHolderFactory> provideViewHolderProvider;
    private Provider<BaseViewHolderFactory> provideMultipleSelectViewHolderProvider;
    /**
     * Maps key 0 to the default view-holder factory provider and key 1 to the multiple-select one;
     * neither provider is wrapped for caching.
     */
    private Provider<Map<Integer, Provider<BaseViewHolderFactory>>>
        mapOfIntegerAndProviderOfBaseViewHolderFactoryProvider;
    private Provider<Map<Integer, BaseViewHolderFactory>> mapOfIntegerAndBaseViewHolderFactoryProvider;
    private Provider<BaseRecyclerViewAdapter> provideParamListMultipleSelectAdapterProvider;
    private MembersInjector<MultipleSelectLayout> multipleSelectLayoutMembersInjector;
    private MembersInjector<CheckboxLayout> checkboxLayoutMembersInjector;
    private Provider<BaseRecyclerViewAdapter> provideParamListAdapterProvider;
    private MembersInjector<ListLayout> listLayoutMembersInjector;

    private CategoryParamViewComponentImpl(ActivityModule activityModule,
        CategoryParamViewModule categoryParamViewModule) {
      // Nulls are rejected here, before initialize() passes the module into the factory create()
      // calls.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      this.categoryParamViewModule = Preconditions.checkNotNull(categoryParamViewModule);
      // The inject methods read the injector fields directly, so initialize() must finish before
      // any inject call; running it in the constructor guarantees that.
      initialize();
    }

    /**
     * Each assignment reads fields set above it, so reordering the steps would hand a still-null
     * field to a create() call.
     */
    private void initialize() {
      this.provideViewHolderProvider =
          CategoryParamViewModule_ProvideViewHolderFactory.create(categoryParamViewModule);
      this.provideMultipleSelectViewHolderProvider =
          CategoryParamViewModule_ProvideMultipleSelectViewHolderFactory.create(categoryParamViewModule);
      // Builder capacity 2 matches the two entries put below.
      this.mapOfIntegerAndProviderOfBaseViewHolderFactoryProvider =
          MapProviderFactory.<Integer, BaseViewHolderFactory>builder(2)
              .put(0, provideViewHolderProvider)
              .put(1, provideMultipleSelectViewHolderProvider)
              .build();
      // Turns the map of providers into a provider of a plain map, resolving each entry's factory
      // when the map is requested.
      this.mapOfIntegerAndBaseViewHolderFactoryProvider =
          MapFactory.create(mapOfIntegerAndProviderOfBaseViewHolderFactoryProvider);
      this.provideParamListMultipleSelectAdapterProvider =
          CategoryParamViewModule_ProvideParamListMultipleSelectAdapterFactory.create(categoryParamViewModule,
              mapOfIntegerAndBaseViewHolderFactoryProvider);
      this.multipleSelectLayoutMembersInjector =
          MultipleSelectLayout_MembersInjector.create(provideParamListMultipleSelectAdapterProvider);
      // CheckboxLayout is fed from the same multiple-select adapter provider as
      // MultipleSelectLayout, not from the list adapter.
      this.checkboxLayoutMembersInjector =
          CheckboxLayout_MembersInjector.create(provideParamListMultipleSelectAdapterProvider);
      // Uses the same view-holder map as the multiple-select adapter, but feeds only ListLayout.
      this.provideParamListAdapterProvider =
          CategoryParamViewModule_ProvideParamListAdapterFactory.create(categoryParamViewModule,
              mapOfIntegerAndBaseViewHolderFactoryProvider);
      this.listLayoutMembersInjector =
          ListLayout_MembersInjector.create(provideParamListAdapterProvider);
    }

    @Override
    public void inject(MultipleSelectLayout multipleSelectLayout) {
      multipleSelectLayoutMembersInjector.injectMembers(multipleSelectLayout);
    }

    @Override
    public void inject(PriceRangeLayout priceRangeLayout) {
      // PriceRangeLayout has nothing bound here, so a no-op injector leaves it untouched.
      MembersInjectors.<PriceRangeLayout>noOp().injectMembers(priceRangeLayout);
    }

    @Override
    public void inject(InputLayout inputLayout) {
      MembersInjectors.<InputLayout>noOp().injectMembers(inputLayout);
    }

    @Override
    public void inject(CheckboxLayout checkboxLayout) {
      checkboxLayoutMembersInjector.injectMembers(checkboxLayout);
    }

    @Override
    public void inject(ListLayout listLayout) {
      listLayoutMembersInjector.injectMembers(listLayout);
    }
  }
}
