/*
 * Adapts DataModule.provideLanguage to Dagger's Factory. Each get() pulls a fresh
 * OlxSharedPreferences from prefsProvider and fails with a NullPointerException if the module
 * returns null.
 */
package olx.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.OlxSharedPreferences;
import olx.data.preferences.Preference;

public final class DataModule_ProvideLanguageFactory implements Factory<Preference<String>> {
  private final DataModule module;
  private final Provider<OlxSharedPreferences> prefsProvider;

  public DataModule_ProvideLanguageFactory(
      DataModule module, Provider<OlxSharedPreferences> prefsProvider) {
    // Assertions fire only with assertions enabled, so otherwise a null argument surfaces later,
    // on get().
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<String> get() {
    return Preconditions.checkNotNull(
        module.provideLanguage(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preference<String>> create(
      DataModule module, Provider<OlxSharedPreferences> prefsProvider) {
    return new DataModule_ProvideLanguageFactory(module, prefsProvider);
  }
}
