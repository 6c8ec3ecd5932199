/*
 * Dagger factory that builds the access-token string on each get call: it fetches the preference
 * from its provider and hands it to the module's parse method.
 */
package ph.norravia.modules.reactivate.dependency;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class ReactivateModule_ProvideAccessTokenDataFactory implements Factory<String> {
  private final ReactivateModule module;
  private final Provider<Preference<String>> accessTokenDataProvider;

  public ReactivateModule_ProvideAccessTokenDataFactory(ReactivateModule module, Provider<Preference<String>> accessTokenDataProvider) {
    assert module != null;
    this.module = module;
    assert accessTokenDataProvider != null;
    this.accessTokenDataProvider = accessTokenDataProvider;
  }

  @Override 
  public String get() {
    // The parse method maps each failure it handles to an empty string, so this guard fires only
    // if that method yields null, turning that into an immediate NullPointerException.
    String provided = module.provideAccessTokenData(accessTokenDataProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(ReactivateModule module, Provider<Preference<String>> accessTokenDataProvider) {
    return new ReactivateModule_ProvideAccessTokenDataFactory(module, accessTokenDataProvider);
  }
}
