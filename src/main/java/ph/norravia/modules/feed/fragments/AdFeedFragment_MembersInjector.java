/*
 * Sets AdFeedFragment's interest cache field from a provider. The feed child component builds one
 * through create(), and injectMembers rejects a null fragment with a NullPointerException.
 */
package ph.norravia.modules.feed.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.data.repository.cache.CacheableResponse;

public final class AdFeedFragment_MembersInjector implements MembersInjector<AdFeedFragment> {
  private final Provider<CacheableResponse> mInterestCacheProvider;

  public AdFeedFragment_MembersInjector(Provider<CacheableResponse> mInterestCacheProvider) {
    assert mInterestCacheProvider != null;
    this.mInterestCacheProvider = mInterestCacheProvider;
  }

  public static MembersInjector<AdFeedFragment> create(
      Provider<CacheableResponse> mInterestCacheProvider) {
    return new AdFeedFragment_MembersInjector(mInterestCacheProvider);
  }

  @Override
  public void injectMembers(AdFeedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mInterestCache = mInterestCacheProvider.get();
  }

  /**
   * Sets the field directly from the given provider, without the null check on the fragment that
   * injectMembers performs.
   */
  public static void injectMInterestCache(
      AdFeedFragment instance, Provider<CacheableResponse> mInterestCacheProvider) {
    instance.mInterestCache = mInterestCacheProvider.get();
  }
}
