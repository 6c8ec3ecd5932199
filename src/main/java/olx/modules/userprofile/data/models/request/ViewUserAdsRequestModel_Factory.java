/*
 * Dagger Factory for ViewUserAdsRequestModel. get calls the no-argument constructor each time, so
 * filterQuery and sortBy start out null. It then runs the stored MembersInjector on the instance
 * and returns it. create is a static alternative to the constructor.
 */
package olx.modules.userprofile.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ViewUserAdsRequestModel_Factory implements Factory<ViewUserAdsRequestModel> {
    private final MembersInjector<ViewUserAdsRequestModel> viewUserAdsRequestModelMembersInjector;

    public ViewUserAdsRequestModel_Factory(
            MembersInjector<ViewUserAdsRequestModel> viewUserAdsRequestModelMembersInjector) {
        // Enforced only when Java assertions are on; otherwise a null injector is accepted
        // silently.
        assert viewUserAdsRequestModelMembersInjector != null;
        this.viewUserAdsRequestModelMembersInjector = viewUserAdsRequestModelMembersInjector;
    }

    @Override
    public ViewUserAdsRequestModel get() {
        return MembersInjectors.injectMembers(
                viewUserAdsRequestModelMembersInjector, new ViewUserAdsRequestModel());
    }

    public static Factory<ViewUserAdsRequestModel> create(
            MembersInjector<ViewUserAdsRequestModel> viewUserAdsRequestModelMembersInjector) {
        return new ViewUserAdsRequestModel_Factory(viewUserAdsRequestModelMembersInjector);
    }
}
