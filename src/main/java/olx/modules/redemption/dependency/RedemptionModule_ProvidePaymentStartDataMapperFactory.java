/*
 * Dagger factory exposing the ApiToDataMapper made by
 * RedemptionModule.providePaymentStartDataMapper(); create() is a static shortcut for the
 * constructor.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class RedemptionModule_ProvidePaymentStartDataMapperFactory implements Factory<ApiToDataMapper> {
  private final RedemptionModule module;

  public RedemptionModule_ProvidePaymentStartDataMapperFactory(RedemptionModule module) {  
    // Checked only with assertions on; otherwise a null module is accepted here.
    assert module != null;
    this.module = module;
  }

  @Override 
  public ApiToDataMapper get() {  
    // Each call delegates to the module again and throws a NullPointerException if it yields null.
    return Preconditions.checkNotNull(
        module.providePaymentStartDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(RedemptionModule module) {  
    return new RedemptionModule_ProvidePaymentStartDataMapperFactory(module);
  }
}
