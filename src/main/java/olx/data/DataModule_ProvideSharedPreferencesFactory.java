/*
 * Supplies SharedPreferences to Dagger by first taking a Context from contextProvider, then
 * passing it to module.provideSharedPreferences. A null result fails instead of being returned.
 * Nothing is cached, so each get asks both the provider and the module again.
 */
package olx.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final DataModule module;
  private final Provider<Context> contextProvider;

  public DataModule_ProvideSharedPreferencesFactory(
      DataModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched here on every call, not in the constructor, so creating the factory
    // never needs a Context to exist yet.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }
}
