/*
 * Supplies CheckVasRequestModel instances for injection. Each get call creates a new model, which
 * therefore starts with the "refresh" code, and runs the stored members injector on it before
 * returning it.
 */
package olx.modules.redemption.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CheckVasRequestModel_Factory implements Factory<CheckVasRequestModel> {
  private final MembersInjector<CheckVasRequestModel> checkVasRequestModelMembersInjector;

  public CheckVasRequestModel_Factory(
      MembersInjector<CheckVasRequestModel> checkVasRequestModelMembersInjector) {
    // This check runs only when Java assertions are enabled.
    assert checkVasRequestModelMembersInjector != null;
    this.checkVasRequestModelMembersInjector = checkVasRequestModelMembersInjector;
  }

  @Override
  public CheckVasRequestModel get() {
    return MembersInjectors.injectMembers(
        checkVasRequestModelMembersInjector, new CheckVasRequestModel());
  }

  public static Factory<CheckVasRequestModel> create(
      MembersInjector<CheckVasRequestModel> checkVasRequestModelMembersInjector) {
    return new CheckVasRequestModel_Factory(checkVasRequestModelMembersInjector);
  }
}
