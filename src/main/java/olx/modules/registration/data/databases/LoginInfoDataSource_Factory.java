/*
 * Supplies LoginInfoDataSource objects to Dagger, asking the held provider for a Context on every
 * get call.
 */
package olx.modules.registration.data.databases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginInfoDataSource_Factory implements Factory<LoginInfoDataSource> {
  private final Provider<Context> contextProvider;

  public LoginInfoDataSource_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginInfoDataSource get() {  
    // No instance is cached here, so each call builds a new data source that opens the same
    // loginInfo preferences file.
    return new LoginInfoDataSource(contextProvider.get());
  }

  public static Factory<LoginInfoDataSource> create(Provider<Context> contextProvider) {  
    return new LoginInfoDataSource_Factory(contextProvider);
  }
}
