/*
 * Supplies request models to the dependency graph. Each get constructs a fresh object with the
 * empty constructor and runs the stored members injector on it before returning it. Nothing is
 * cached, so every caller receives its own instance.
 */
package ph.norravia.modules.p24.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class P24MessageRequestModel_Factory
        implements Factory<P24MessageRequestModel> {
    private final MembersInjector<P24MessageRequestModel>
            p24MessageRequestModelMembersInjector;

    public P24MessageRequestModel_Factory(
            MembersInjector<P24MessageRequestModel>
                    p24MessageRequestModelMembersInjector) {
        // This check runs only when JVM assertions are enabled; otherwise a null injector is
        // stored and fails later, in get.
        assert p24MessageRequestModelMembersInjector != null;
        this.p24MessageRequestModelMembersInjector =
                p24MessageRequestModelMembersInjector;
    }

    @Override
    public P24MessageRequestModel get() {
        // A new object on every call, so two presenters never share one request model.
        return MembersInjectors.injectMembers(
                p24MessageRequestModelMembersInjector,
                new P24MessageRequestModel());
    }

    public static Factory<P24MessageRequestModel> create(
            MembersInjector<P24MessageRequestModel>
                    p24MessageRequestModelMembersInjector) {
        return new P24MessageRequestModel_Factory(
                p24MessageRequestModelMembersInjector);
    }
}
