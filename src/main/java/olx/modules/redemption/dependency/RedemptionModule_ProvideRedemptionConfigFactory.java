/*
 * Dagger factory for RedemptionConfig, read from RedemptionModule.provideRedemptionConfig() each
 * time get() is called; RedemptionConfig needs no import because it is in this same package.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedemptionModule_ProvideRedemptionConfigFactory implements Factory<RedemptionConfig> {
  private final RedemptionModule module;

  public RedemptionModule_ProvideRedemptionConfigFactory(RedemptionModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public RedemptionConfig get() {  
    // Turns a null config into a NullPointerException with this message rather than injecting
    // null.
    return Preconditions.checkNotNull(
        module.provideRedemptionConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedemptionConfig> create(RedemptionModule module) {  
    return new RedemptionModule_ProvideRedemptionConfigFactory(module);
  }
}
