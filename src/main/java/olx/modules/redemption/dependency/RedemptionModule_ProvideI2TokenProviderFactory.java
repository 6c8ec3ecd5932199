/*
 * Dagger factory returning the I2TokenProvider from RedemptionModule.provideI2TokenProvider(),
 * calling the module each time get() runs.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.modules.redemption.data.provider.I2TokenProvider;

public final class RedemptionModule_ProvideI2TokenProviderFactory implements Factory<I2TokenProvider> {
  private final RedemptionModule module;

  public RedemptionModule_ProvideI2TokenProviderFactory(RedemptionModule module) {  
    // This assert is skipped unless assertions are enabled, so in normal runs a null module only
    // fails when get() dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override 
  public I2TokenProvider get() {  
    return Preconditions.checkNotNull(
        module.provideI2TokenProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<I2TokenProvider> create(RedemptionModule module) {  
    return new RedemptionModule_ProvideI2TokenProviderFactory(module);
  }
}
