/*
 * Injects a JobManager and an EventBus into PostAdCommunicationFragment through two stored
 * providers. Use create or the constructor to build it, then injectMembers for both fields, or the
 * static helpers to set a single field from any given provider.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PostAdCommunicationFragment_MembersInjector
    implements MembersInjector<PostAdCommunicationFragment> {
  private final Provider<JobManager> mJobManagerProvider;

  private final Provider<EventBus> mEventBusProvider;

  public PostAdCommunicationFragment_MembersInjector(
      Provider<JobManager> mJobManagerProvider, Provider<EventBus> mEventBusProvider) {
    // The null checks here are Java asserts, which run only when assertions are enabled for the
    // process.
    assert mJobManagerProvider != null;
    this.mJobManagerProvider = mJobManagerProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<PostAdCommunicationFragment> create(
      Provider<JobManager> mJobManagerProvider, Provider<EventBus> mEventBusProvider) {
    return new PostAdCommunicationFragment_MembersInjector(mJobManagerProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(PostAdCommunicationFragment instance) {
    // The explicit check gives a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so injecting twice may give different objects
    // unless the bindings are scoped.
    instance.mJobManager = mJobManagerProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMJobManager(
      PostAdCommunicationFragment instance, Provider<JobManager> mJobManagerProvider) {
    instance.mJobManager = mJobManagerProvider.get();
  }

  public static void injectMEventBus(
      PostAdCommunicationFragment instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
