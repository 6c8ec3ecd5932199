/*
 * Fills the two injected fields of InterestAdFeedListFragment, interestCache and mEventBus, from
 * the providers given at construction. injectMembers sets both fields; each static helper sets one
 * field from a provider passed in.
 */
package ph.norravia.modules.feed.fragments;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.data.repository.cache.CacheableResponse;

public final class InterestAdFeedListFragment_MembersInjector
    implements MembersInjector<InterestAdFeedListFragment> {
  private final Provider<CacheableResponse> interestCacheProvider;

  private final Provider<EventBus> mEventBusProvider;

  public InterestAdFeedListFragment_MembersInjector(
      Provider<CacheableResponse> interestCacheProvider, Provider<EventBus> mEventBusProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider only fails later, in injectMembers.
    assert interestCacheProvider != null;
    this.interestCacheProvider = interestCacheProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<InterestAdFeedListFragment> create(
      Provider<CacheableResponse> interestCacheProvider, Provider<EventBus> mEventBusProvider) {
    return new InterestAdFeedListFragment_MembersInjector(interestCacheProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(InterestAdFeedListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    instance.interestCache = interestCacheProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectInterestCache(
      InterestAdFeedListFragment instance, Provider<CacheableResponse> interestCacheProvider) {
    instance.interestCache = interestCacheProvider.get();
  }

  public static void injectMEventBus(
      InterestAdFeedListFragment instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
