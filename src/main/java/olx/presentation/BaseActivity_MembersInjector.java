/*
 * Fills the mActivityCallbacks field of a BaseActivity from a Dagger Provider. injectMembers
 * rejects a null activity with a NullPointerException and then assigns; the static helper assigns
 * with no null check.
 */
package olx.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ActivityCallback> mActivityCallbacksProvider;

  public BaseActivity_MembersInjector(Provider<ActivityCallback> mActivityCallbacksProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails on the first injection.
    assert mActivityCallbacksProvider != null;
    this.mActivityCallbacksProvider = mActivityCallbacksProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ActivityCallback> mActivityCallbacksProvider) {
    return new BaseActivity_MembersInjector(mActivityCallbacksProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share one callback depends on the
    // provider's scope.
    instance.mActivityCallbacks = mActivityCallbacksProvider.get();
  }

  public static void injectMActivityCallbacks(
      BaseActivity instance, Provider<ActivityCallback> mActivityCallbacksProvider) {
    instance.mActivityCallbacks = mActivityCallbacksProvider.get();
  }

}
