/*
 * Dagger factory that builds a FacebookLinkRequestModel through its no-argument constructor and
 * then runs the members injector over it, so each get call yields a new instance.
 */
package olx.modules.facebook.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FacebookLinkRequestModel_Factory implements Factory<FacebookLinkRequestModel> {
  private final MembersInjector<FacebookLinkRequestModel> facebookLinkRequestModelMembersInjector;

  public FacebookLinkRequestModel_Factory(
      MembersInjector<FacebookLinkRequestModel> facebookLinkRequestModelMembersInjector) {
    // The injector must be non-null, but this check runs only when Java assertions are enabled.
    assert facebookLinkRequestModelMembersInjector != null;
    this.facebookLinkRequestModelMembersInjector = facebookLinkRequestModelMembersInjector;
  }

  @Override
  public FacebookLinkRequestModel get() {
    return MembersInjectors.injectMembers(
        facebookLinkRequestModelMembersInjector, new FacebookLinkRequestModel());
  }

  public static Factory<FacebookLinkRequestModel> create(
      MembersInjector<FacebookLinkRequestModel> facebookLinkRequestModelMembersInjector) {
    return new FacebookLinkRequestModel_Factory(facebookLinkRequestModelMembersInjector);
  }
}
