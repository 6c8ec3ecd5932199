/*
 * Adapts OnboardingBootLoaderModule's provider method to the Factory interface. Each get pulls an
 * activity and shared preferences from their providers and asks the module for a new boot loader,
 * rejecting a null result with the given message.
 */
package ph.norravia.modules.onboarding.dependency;

import android.app.Activity;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.onboarding.presentation.bootloader.OnboardingBootLoader;

public final class OnboardingBootLoaderModule_ProvideBootLoaderFactory
    implements Factory<OnboardingBootLoader> {
  private final OnboardingBootLoaderModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public OnboardingBootLoaderModule_ProvideBootLoaderFactory(
      OnboardingBootLoaderModule module,
      Provider<Activity> activityProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The asserts run only when Java assertions are enabled, so null arguments are not rejected
    // otherwise.
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OnboardingBootLoader get() {
    // The activity provider is queried before the shared-preferences provider, matching the
    // argument order.
    return Preconditions.checkNotNull(
        module.provideBootLoader(activityProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static Factory<OnboardingBootLoader> create(
      OnboardingBootLoaderModule module,
      Provider<Activity> activityProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OnboardingBootLoaderModule_ProvideBootLoaderFactory(
        module, activityProvider, sharedPreferencesProvider);
  }
}
