package olx.modules.boost.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Factory that builds a BoostPurchaseRequestModel with its no-argument constructor and then runs
 * the supplied members injector on it. Each get call yields a fresh instance, and create is a
 * static shortcut for the constructor.
 */
public final class BoostPurchaseRequestModel_Factory
    implements Factory<BoostPurchaseRequestModel> {
  private final MembersInjector<BoostPurchaseRequestModel> boostPurchaseRequestModelMembersInjector;

  public BoostPurchaseRequestModel_Factory(
      MembersInjector<BoostPurchaseRequestModel> boostPurchaseRequestModelMembersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert boostPurchaseRequestModelMembersInjector != null;
    this.boostPurchaseRequestModelMembersInjector = boostPurchaseRequestModelMembersInjector;
  }

  @Override
  public BoostPurchaseRequestModel get() {
    return MembersInjectors.injectMembers(
        boostPurchaseRequestModelMembersInjector, new BoostPurchaseRequestModel());
  }

  public static Factory<BoostPurchaseRequestModel> create(
      MembersInjector<BoostPurchaseRequestModel> boostPurchaseRequestModelMembersInjector) {
    return new BoostPurchaseRequestModel_Factory(boostPurchaseRequestModelMembersInjector);
  }
}
