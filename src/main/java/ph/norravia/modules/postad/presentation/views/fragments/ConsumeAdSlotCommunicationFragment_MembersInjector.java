/*
 * Dagger members injector that fills the job manager and event bus fields of
 * ConsumeAdSlotCommunicationFragment from two providers. injectMembers sets both fields in one
 * call, and the static helpers set one field each. Every call asks its provider again, so the
 * binding's scope decides whether the same instance is shared.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ConsumeAdSlotCommunicationFragment_MembersInjector
    implements MembersInjector<ConsumeAdSlotCommunicationFragment> {
  private final Provider<JobManager> mJobManagerProvider;

  private final Provider<EventBus> mEventBusProvider;

  public ConsumeAdSlotCommunicationFragment_MembersInjector(
      Provider<JobManager> mJobManagerProvider, Provider<EventBus> mEventBusProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider fails with a NullPointerException later, at injection time.
    assert mJobManagerProvider != null;
    this.mJobManagerProvider = mJobManagerProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ConsumeAdSlotCommunicationFragment> create(
      Provider<JobManager> mJobManagerProvider, Provider<EventBus> mEventBusProvider) {
    return new ConsumeAdSlotCommunicationFragment_MembersInjector(
        mJobManagerProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ConsumeAdSlotCommunicationFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = mJobManagerProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does not check the fragment for null before assigning.
   */
  public static void injectMJobManager(
      ConsumeAdSlotCommunicationFragment instance, Provider<JobManager> mJobManagerProvider) {
    instance.mJobManager = mJobManagerProvider.get();
  }

  public static void injectMEventBus(
      ConsumeAdSlotCommunicationFragment instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
