/*
 * Dagger factory that obtains the InAppRedemptionListener from
 * RedemptionModule.provideInAppRedemptionListener() on each get(), so whether the listener is
 * shared is decided by the module.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.modules.redemption.presentation.listeners.InAppRedemptionListener;

public final class RedemptionModule_ProvideInAppRedemptionListenerFactory implements Factory<InAppRedemptionListener> {
  private final RedemptionModule module;

  public RedemptionModule_ProvideInAppRedemptionListenerFactory(RedemptionModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public InAppRedemptionListener get() {  
    // A null listener never reaches a consumer; checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideInAppRedemptionListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InAppRedemptionListener> create(RedemptionModule module) {  
    return new RedemptionModule_ProvideInAppRedemptionListenerFactory(module);
  }
}
