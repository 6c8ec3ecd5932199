/*
 * Supplies PaymentStartRequestModel instances for injection. Each get call creates a new model
 * whose code is "refresh" and whose other fields are null, then applies the stored members
 * injector before returning it.
 */
package olx.modules.redemption.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PaymentStartRequestModel_Factory implements Factory<PaymentStartRequestModel> {
  private final MembersInjector<PaymentStartRequestModel> paymentStartRequestModelMembersInjector;

  public PaymentStartRequestModel_Factory(
      MembersInjector<PaymentStartRequestModel> paymentStartRequestModelMembersInjector) {
    // This check runs only when Java assertions are enabled.
    assert paymentStartRequestModelMembersInjector != null;
    this.paymentStartRequestModelMembersInjector = paymentStartRequestModelMembersInjector;
  }

  @Override
  public PaymentStartRequestModel get() {
    return MembersInjectors.injectMembers(
        paymentStartRequestModelMembersInjector, new PaymentStartRequestModel());
  }

  public static Factory<PaymentStartRequestModel> create(
      MembersInjector<PaymentStartRequestModel> paymentStartRequestModelMembersInjector) {
    return new PaymentStartRequestModel_Factory(paymentStartRequestModelMembersInjector);
  }
}
