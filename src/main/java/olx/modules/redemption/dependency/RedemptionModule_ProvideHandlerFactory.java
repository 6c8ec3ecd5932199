/*
 * Dagger factory for an android.os.Handler, obtained from RedemptionModule.provideHandler() on
 * every get().
 */
package olx.modules.redemption.dependency;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedemptionModule_ProvideHandlerFactory implements Factory<Handler> {
  private final RedemptionModule module;

  public RedemptionModule_ProvideHandlerFactory(RedemptionModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public Handler get() {  
    // Whether successive calls share one Handler depends on the module; this factory caches
    // nothing and only rejects null.
    return Preconditions.checkNotNull(
        module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(RedemptionModule module) {  
    return new RedemptionModule_ProvideHandlerFactory(module);
  }
}
