/*
 * Factory that builds a BoostPackageRequestModel with its no-argument constructor and then runs
 * the supplied members injector on the new object. Each get call returns a fresh instance, and
 * create is a static shortcut for the constructor.
 */
package olx.modules.boost.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BoostPackageRequestModel_Factory implements Factory<BoostPackageRequestModel> {
  private final MembersInjector<BoostPackageRequestModel> boostPackageRequestModelMembersInjector;

  public BoostPackageRequestModel_Factory(
      MembersInjector<BoostPackageRequestModel> boostPackageRequestModelMembersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert boostPackageRequestModelMembersInjector != null;
    this.boostPackageRequestModelMembersInjector = boostPackageRequestModelMembersInjector;
  }

  @Override
  public BoostPackageRequestModel get() {
    return MembersInjectors.injectMembers(
        boostPackageRequestModelMembersInjector, new BoostPackageRequestModel());
  }

  public static Factory<BoostPackageRequestModel> create(
      MembersInjector<BoostPackageRequestModel> boostPackageRequestModelMembersInjector) {
    return new BoostPackageRequestModel_Factory(boostPackageRequestModelMembersInjector);
  }
}
