/*
 * Dagger factory for FacebookUnlinkRequestModel. Each get constructs a fresh model with the
 * no-argument constructor and passes it through the members injector before returning it.
 */
package olx.modules.facebook.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FacebookUnlinkRequestModel_Factory implements Factory<FacebookUnlinkRequestModel> {
  private final MembersInjector<FacebookUnlinkRequestModel>
      facebookUnlinkRequestModelMembersInjector;

  public FacebookUnlinkRequestModel_Factory(
      MembersInjector<FacebookUnlinkRequestModel> facebookUnlinkRequestModelMembersInjector) {
    // Rejects a null injector, but only when Java assertions are enabled.
    assert facebookUnlinkRequestModelMembersInjector != null;
    this.facebookUnlinkRequestModelMembersInjector = facebookUnlinkRequestModelMembersInjector;
  }

  @Override
  public FacebookUnlinkRequestModel get() {
    return MembersInjectors.injectMembers(
        facebookUnlinkRequestModelMembersInjector, new FacebookUnlinkRequestModel());
  }

  /**
   * Static creation method, equivalent to calling the constructor directly.
   */
  public static Factory<FacebookUnlinkRequestModel> create(
      MembersInjector<FacebookUnlinkRequestModel> facebookUnlinkRequestModelMembersInjector) {
    return new FacebookUnlinkRequestModel_Factory(facebookUnlinkRequestModelMembersInjector);
  }
}
