/*
 * Produces ReusedCategoriesRequest objects for Dagger. get creates a new instance, applies the
 * MembersInjector given at construction, and returns the injected object. create is the static way
 * to build the factory from that injector.
 */
package ph.norravia.modules.postad.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReusedCategoriesRequest_Factory implements Factory<ReusedCategoriesRequest> {
    private final MembersInjector<ReusedCategoriesRequest> reusedCategoriesRequestMembersInjector;

    public ReusedCategoriesRequest_Factory(
            MembersInjector<ReusedCategoriesRequest> reusedCategoriesRequestMembersInjector) {
        // This check is active only when assertions are enabled.
        assert reusedCategoriesRequestMembersInjector != null;
        this.reusedCategoriesRequestMembersInjector = reusedCategoriesRequestMembersInjector;
    }

    @Override
    public ReusedCategoriesRequest get() {
        // Nothing is cached: each call returns a new request.
        return MembersInjectors.injectMembers(
                reusedCategoriesRequestMembersInjector, new ReusedCategoriesRequest());
    }

    public static Factory<ReusedCategoriesRequest> create(
            MembersInjector<ReusedCategoriesRequest> reusedCategoriesRequestMembersInjector) {
        return new ReusedCategoriesRequest_Factory(reusedCategoriesRequestMembersInjector);
    }
}
