/*
 * Dagger factory: each get() calls RedemptionModule.providePicassoInstance with a Context from its
 * provider, caching nothing here, so any reuse of one Picasso instance has to come from the module
 * or the component; a null result throws NullPointerException.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RedemptionModule_ProvidePicassoInstanceFactory implements Factory<Picasso> {
  private final RedemptionModule module;
  private final Provider<Context> contextProvider;

  public RedemptionModule_ProvidePicassoInstanceFactory(RedemptionModule module, Provider<Context> contextProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public Picasso get() {  
    return Preconditions.checkNotNull(
        module.providePicassoInstance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(RedemptionModule module, Provider<Context> contextProvider) {  
    return new RedemptionModule_ProvidePicassoInstanceFactory(module, contextProvider);
  }
}
