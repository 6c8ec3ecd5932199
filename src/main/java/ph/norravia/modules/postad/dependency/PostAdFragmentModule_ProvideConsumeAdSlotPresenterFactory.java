/*
 * Factory that satisfies requests for the ConsumeAdSlotPresenter interface by fetching a
 * ConsumeAdSlotPresenterImpl and passing it through the module's provide method, which returns it
 * unchanged.
 */
package ph.norravia.modules.postad.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.postad.presentation.presenters.ConsumeAdSlotPresenter;
import ph.norravia.modules.postad.presentation.presenters.ConsumeAdSlotPresenterImpl;

public final class PostAdFragmentModule_ProvideConsumeAdSlotPresenterFactory implements Factory<ConsumeAdSlotPresenter> {
  private final PostAdFragmentModule module;
  /**
   * Provider of the concrete implementation, built by its injectable constructor with whatever
   * dependencies that constructor declares.
   */
  private final Provider<ConsumeAdSlotPresenterImpl> consumeAdSlotPresenterProvider;

  public PostAdFragmentModule_ProvideConsumeAdSlotPresenterFactory(PostAdFragmentModule module, Provider<ConsumeAdSlotPresenterImpl> consumeAdSlotPresenterProvider) {
    assert module != null;
    this.module = module;
    assert consumeAdSlotPresenterProvider != null;
    this.consumeAdSlotPresenterProvider = consumeAdSlotPresenterProvider;
  }

  @Override 
  public ConsumeAdSlotPresenter get() {  
    // The module only returns its argument, so the non-null check passes whenever the
    // implementation's provider yields an object.
    return Preconditions.checkNotNull(
        module.provideConsumeAdSlotPresenter(consumeAdSlotPresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConsumeAdSlotPresenter> create(PostAdFragmentModule module, Provider<ConsumeAdSlotPresenterImpl> consumeAdSlotPresenterProvider) {  
    return new PostAdFragmentModule_ProvideConsumeAdSlotPresenterFactory(module, consumeAdSlotPresenterProvider);
  }
}
