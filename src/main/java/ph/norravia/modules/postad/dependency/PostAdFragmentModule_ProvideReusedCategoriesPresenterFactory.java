/*
 * Exposes a ReusedCategoriesPresenter by resolving a ReusedCategoriesPresenterImpl and passing it
 * through PostAdFragmentModule.provideReusedCategoriesPresenter. Injection sites ask for the
 * ReusedCategoriesPresenter type, while the concrete instance comes from its own provider.
 */
package ph.norravia.modules.postad.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.postad.presentation.presenters.ReusedCategoriesPresenter;
import ph.norravia.modules.postad.presentation.presenters.ReusedCategoriesPresenterImpl;

public final class PostAdFragmentModule_ProvideReusedCategoriesPresenterFactory
    implements Factory<ReusedCategoriesPresenter> {
  private final PostAdFragmentModule module;
  /**
   * Supplies the concrete type. Each get call resolves it once and hands that instance to the
   * module.
   */
  private final Provider<ReusedCategoriesPresenterImpl> reusedCategoriesPresenterProvider;

  public PostAdFragmentModule_ProvideReusedCategoriesPresenterFactory(
      PostAdFragmentModule module,
      Provider<ReusedCategoriesPresenterImpl> reusedCategoriesPresenterProvider) {
    assert module != null;
    this.module = module;
    assert reusedCategoriesPresenterProvider != null;
    this.reusedCategoriesPresenterProvider = reusedCategoriesPresenterProvider;
  }

  @Override
  public ReusedCategoriesPresenter get() {
    // The null check applies to what the module returns, not to the instance resolved from the
    // provider.
    return Preconditions.checkNotNull(
        module.provideReusedCategoriesPresenter(reusedCategoriesPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReusedCategoriesPresenter> create(
      PostAdFragmentModule module,
      Provider<ReusedCategoriesPresenterImpl> reusedCategoriesPresenterProvider) {
    return new PostAdFragmentModule_ProvideReusedCategoriesPresenterFactory(
        module, reusedCategoriesPresenterProvider);
  }
}
