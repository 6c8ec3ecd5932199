/*
 * Turns PostAdModule.provideAccessTokenData into a Factory<String>. On each get call it resolves
 * the stored token preference and passes it to the module, so every injection re-parses the
 * current preference value.
 */
package ph.norravia.modules.postad.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class PostAdModule_ProvideAccessTokenDataFactory implements Factory<String> {
  private final PostAdModule module;
  /**
   * Yields the Preference wrapper itself. The token text is read from it only inside the module
   * method.
   */
  private final Provider<Preference<String>> accessTokenDataProvider;

  public PostAdModule_ProvideAccessTokenDataFactory(
      PostAdModule module, Provider<Preference<String>> accessTokenDataProvider) {
    assert module != null;
    this.module = module;
    assert accessTokenDataProvider != null;
    this.accessTokenDataProvider = accessTokenDataProvider;
  }

  @Override
  public String get() {
    // If the module returns a null token, for example from a parsed response without an
    // accessToken, a NullPointerException is thrown here instead of null being injected.
    return Preconditions.checkNotNull(
        module.provideAccessTokenData(accessTokenDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      PostAdModule module, Provider<Preference<String>> accessTokenDataProvider) {
    return new PostAdModule_ProvideAccessTokenDataFactory(module, accessTokenDataProvider);
  }
}
