/*
 * Adapts DataModule.provideOlxSharedPreferences to Dagger's Factory. get() fetches
 * SharedPreferences from prefsProvider, hands it to the module and returns the wrapper, throwing a
 * NullPointerException if the module returns null.
 */
package olx.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.OlxSharedPreferences;

public final class DataModule_ProvideOlxSharedPreferencesFactory
    implements Factory<OlxSharedPreferences> {
  private final DataModule module;
  /**
   * Consulted again on every get(), so nothing is cached here.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public DataModule_ProvideOlxSharedPreferencesFactory(
      DataModule module, Provider<SharedPreferences> prefsProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public OlxSharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideOlxSharedPreferences(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<OlxSharedPreferences> create(
      DataModule module, Provider<SharedPreferences> prefsProvider) {
    return new DataModule_ProvideOlxSharedPreferencesFactory(module, prefsProvider);
  }
}
