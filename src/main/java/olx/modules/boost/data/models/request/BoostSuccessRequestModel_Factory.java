package olx.modules.boost.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Factory that builds a BoostSuccessRequestModel with its no-argument constructor and then runs
 * the supplied members injector on it. Each get call returns a new instance, and create is a
 * static shortcut for the constructor.
 */
public final class BoostSuccessRequestModel_Factory
    implements Factory<BoostSuccessRequestModel> {
  private final MembersInjector<BoostSuccessRequestModel> boostSuccessRequestModelMembersInjector;

  public BoostSuccessRequestModel_Factory(
      MembersInjector<BoostSuccessRequestModel> boostSuccessRequestModelMembersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert boostSuccessRequestModelMembersInjector != null;
    this.boostSuccessRequestModelMembersInjector = boostSuccessRequestModelMembersInjector;
  }

  @Override
  public BoostSuccessRequestModel get() {
    return MembersInjectors.injectMembers(
        boostSuccessRequestModelMembersInjector, new BoostSuccessRequestModel());
  }

  public static Factory<BoostSuccessRequestModel> create(
      MembersInjector<BoostSuccessRequestModel> boostSuccessRequestModelMembersInjector) {
    return new BoostSuccessRequestModel_Factory(boostSuccessRequestModelMembersInjector);
  }
}
