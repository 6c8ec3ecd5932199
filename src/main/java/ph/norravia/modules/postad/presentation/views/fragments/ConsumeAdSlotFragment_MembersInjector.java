/*
 * Fills the presenter and post-ad fragment component fields of ConsumeAdSlotFragment from two
 * providers. create only wraps the constructor. injectMembers assigns both fields after a null
 * check, and each static inject method assigns one field from the provider it is passed. Each
 * assignment calls get, so whether the fragment shares objects with other users depends on how
 * those bindings are scoped.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.norravia.modules.postad.dependency.PostAdFragmentComponent;
import ph.norravia.modules.postad.presentation.presenters.ConsumeAdSlotPresenter;

public final class ConsumeAdSlotFragment_MembersInjector
    implements MembersInjector<ConsumeAdSlotFragment> {
  private final Provider<ConsumeAdSlotPresenter> mPostAdSlotPresenterProvider;

  private final Provider<PostAdFragmentComponent> mPostAdFragmentComponentProvider;

  /**
   * Only the providers are kept, so no presenter or component is created until injection runs.
   */
  public ConsumeAdSlotFragment_MembersInjector(
      Provider<ConsumeAdSlotPresenter> mPostAdSlotPresenterProvider,
      Provider<PostAdFragmentComponent> mPostAdFragmentComponentProvider) {
    assert mPostAdSlotPresenterProvider != null;
    this.mPostAdSlotPresenterProvider = mPostAdSlotPresenterProvider;
    assert mPostAdFragmentComponentProvider != null;
    this.mPostAdFragmentComponentProvider = mPostAdFragmentComponentProvider;
  }

  public static MembersInjector<ConsumeAdSlotFragment> create(
      Provider<ConsumeAdSlotPresenter> mPostAdSlotPresenterProvider,
      Provider<PostAdFragmentComponent> mPostAdFragmentComponentProvider) {
    return new ConsumeAdSlotFragment_MembersInjector(
        mPostAdSlotPresenterProvider, mPostAdFragmentComponentProvider);
  }

  @Override
  public void injectMembers(ConsumeAdSlotFragment instance) {
    // Null is rejected first, so neither provider runs for a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPostAdSlotPresenter = mPostAdSlotPresenterProvider.get();
    instance.mPostAdFragmentComponent = mPostAdFragmentComponentProvider.get();
  }

  /**
   * No null check here: by Java's assignment order the provider's get runs before a null fragment
   * causes a NullPointerException.
   */
  public static void injectMPostAdSlotPresenter(
      ConsumeAdSlotFragment instance, Provider<ConsumeAdSlotPresenter> mPostAdSlotPresenterProvider) {
    instance.mPostAdSlotPresenter = mPostAdSlotPresenterProvider.get();
  }

  public static void injectMPostAdFragmentComponent(
      ConsumeAdSlotFragment instance,
      Provider<PostAdFragmentComponent> mPostAdFragmentComponentProvider) {
    instance.mPostAdFragmentComponent = mPostAdFragmentComponentProvider.get();
  }
}
