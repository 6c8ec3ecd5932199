/*
 * Supplies AdvertsRequestModel instances for injection. Each get call builds a fresh model through
 * the public no-argument constructor and passes it through the stored members injector before
 * returning it.
 */
package olx.modules.redemption.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AdvertsRequestModel_Factory implements Factory<AdvertsRequestModel> {
  private final MembersInjector<AdvertsRequestModel> advertsRequestModelMembersInjector;

  public AdvertsRequestModel_Factory(
      MembersInjector<AdvertsRequestModel> advertsRequestModelMembersInjector) {
    // This check runs only when Java assertions are enabled.
    assert advertsRequestModelMembersInjector != null;
    this.advertsRequestModelMembersInjector = advertsRequestModelMembersInjector;
  }

  @Override
  public AdvertsRequestModel get() {
    return MembersInjectors.injectMembers(
        advertsRequestModelMembersInjector, new AdvertsRequestModel());
  }

  /**
   * Static entry point that does the same as calling the constructor with the given injector.
   */
  public static Factory<AdvertsRequestModel> create(
      MembersInjector<AdvertsRequestModel> advertsRequestModelMembersInjector) {
    return new AdvertsRequestModel_Factory(advertsRequestModelMembersInjector);
  }
}
