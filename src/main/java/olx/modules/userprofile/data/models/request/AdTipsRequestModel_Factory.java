/*
 * Dagger Factory that gives out AdTipsRequestModel instances. Each get call builds a new object
 * with the no-argument constructor, passes it through the stored MembersInjector, and returns the
 * result. create is a static shortcut for the constructor.
 */
package olx.modules.userprofile.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AdTipsRequestModel_Factory implements Factory<AdTipsRequestModel> {
    private final MembersInjector<AdTipsRequestModel> adTipsRequestModelMembersInjector;

    public AdTipsRequestModel_Factory(
            MembersInjector<AdTipsRequestModel> adTipsRequestModelMembersInjector) {
        // Java asserts only run when assertions are enabled, so otherwise a null injector is
        // stored without any check here.
        assert adTipsRequestModelMembersInjector != null;
        this.adTipsRequestModelMembersInjector = adTipsRequestModelMembersInjector;
    }

    @Override
    public AdTipsRequestModel get() {
        return MembersInjectors.injectMembers(
                adTipsRequestModelMembersInjector, new AdTipsRequestModel());
    }

    public static Factory<AdTipsRequestModel> create(
            MembersInjector<AdTipsRequestModel> adTipsRequestModelMembersInjector) {
        return new AdTipsRequestModel_Factory(adTipsRequestModelMembersInjector);
    }
}
