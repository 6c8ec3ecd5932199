/*
 * Injects MainActivity's three @Inject fields from Dagger providers. injectMembers sets all three
 * in declaration order, and each static helper sets one field from a provider it is given.
 */
package ph.norravia.activities;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.norravia.adapters.searchview.SearchViewHandler;
import ph.norravia.modules.onboarding.presentation.bootloader.OnboardingBootLoader;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<OnboardingBootLoader> mOnboardingBootLoaderProvider;
  private final Provider<SearchViewHandler> mSearchViewHandlerProvider;
  private final Provider<JobManager> mJobManagerProvider;
  public MainActivity_MembersInjector(Provider<OnboardingBootLoader> mOnboardingBootLoaderProvider, Provider<SearchViewHandler> mSearchViewHandlerProvider, Provider<JobManager> mJobManagerProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider is accepted
    // here and only fails at get().
    assert mOnboardingBootLoaderProvider != null;
    this.mOnboardingBootLoaderProvider = mOnboardingBootLoaderProvider;
    assert mSearchViewHandlerProvider != null;
    this.mSearchViewHandlerProvider = mSearchViewHandlerProvider;
    assert mJobManagerProvider != null;
    this.mJobManagerProvider = mJobManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<OnboardingBootLoader> mOnboardingBootLoaderProvider, Provider<SearchViewHandler> mSearchViewHandlerProvider, Provider<JobManager> mJobManagerProvider) {  
      return new MainActivity_MembersInjector(mOnboardingBootLoaderProvider, mSearchViewHandlerProvider, mJobManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks each provider again; whether the value is shared or new depends on how it is
    // bound and scoped in the component.
    instance.mOnboardingBootLoader = mOnboardingBootLoaderProvider.get();
    instance.mSearchViewHandler = mSearchViewHandlerProvider.get();
    instance.mJobManager = mJobManagerProvider.get();
  }

  /**
   * The static helpers call get() once per call and touch only their own field.
   */
  public static void injectMOnboardingBootLoader(MainActivity instance, Provider<OnboardingBootLoader> mOnboardingBootLoaderProvider) {
    instance.mOnboardingBootLoader = mOnboardingBootLoaderProvider.get();
  }

  public static void injectMSearchViewHandler(MainActivity instance, Provider<SearchViewHandler> mSearchViewHandlerProvider) {
    instance.mSearchViewHandler = mSearchViewHandlerProvider.get();
  }

  public static void injectMJobManager(MainActivity instance, Provider<JobManager> mJobManagerProvider) {
    instance.mJobManager = mJobManagerProvider.get();
  }
}
