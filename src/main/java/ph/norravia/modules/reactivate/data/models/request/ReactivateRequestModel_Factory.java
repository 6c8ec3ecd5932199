/*
 * Dagger factory that makes a new ReactivateRequestModel on every get and runs it through the
 * given members injector, so each caller gets its own instance.
 */
package ph.norravia.modules.reactivate.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Provides factory and injection for {@link ReactivateRequestModel}
 */

public final class ReactivateRequestModel_Factory implements Factory<ReactivateRequestModel> {
  private final MembersInjector<ReactivateRequestModel> reactivateRequestModelMembersInjector;

  public ReactivateRequestModel_Factory(
      MembersInjector<ReactivateRequestModel> reactivateRequestModelMembersInjector) {
    assert reactivateRequestModelMembersInjector != null;
    this.reactivateRequestModelMembersInjector = reactivateRequestModelMembersInjector;
  }

  @Override
  public ReactivateRequestModel get() {
    // The protected no-argument constructor is reachable because this factory is in the model's
    // package. The subcomponent passes a no-op injector, so the model comes back with both ids
    // null.
    return MembersInjectors.injectMembers(
        reactivateRequestModelMembersInjector, new ReactivateRequestModel());
  }

  public static Factory<ReactivateRequestModel> create(
      MembersInjector<ReactivateRequestModel> reactivateRequestModelMembersInjector) {
    return new ReactivateRequestModel_Factory(reactivateRequestModelMembersInjector);
  }
}
