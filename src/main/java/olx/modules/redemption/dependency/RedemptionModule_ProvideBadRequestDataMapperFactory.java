/*
 * Dagger factory for the ApiToDataMapper from RedemptionModule.provideBadRequestDataMapper();
 * create() and the constructor both only store the module, and get() delegates to it on every
 * call.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class RedemptionModule_ProvideBadRequestDataMapperFactory implements Factory<ApiToDataMapper> {
  private final RedemptionModule module;

  public RedemptionModule_ProvideBadRequestDataMapperFactory(RedemptionModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public ApiToDataMapper get() {  
    // A null from the module is turned into a NullPointerException carrying this message rather
    // than being returned.
    return Preconditions.checkNotNull(
        module.provideBadRequestDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(RedemptionModule module) {  
    return new RedemptionModule_ProvideBadRequestDataMapperFactory(module);
  }
}
