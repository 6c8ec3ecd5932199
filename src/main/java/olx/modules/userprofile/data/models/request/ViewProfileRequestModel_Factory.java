/*
 * Dagger Factory for ViewProfileRequestModel. Every get call makes a fresh instance, so callers
 * never share one. The stored MembersInjector is applied to it before it is returned. create is a
 * static shortcut for the constructor.
 */
package olx.modules.userprofile.data.models.request;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ViewProfileRequestModel_Factory implements Factory<ViewProfileRequestModel> {
    private final MembersInjector<ViewProfileRequestModel> viewProfileRequestModelMembersInjector;

    public ViewProfileRequestModel_Factory(
            MembersInjector<ViewProfileRequestModel> viewProfileRequestModelMembersInjector) {
        // Checked only when Java assertions are enabled; without them a null injector reaches get
        // unchecked.
        assert viewProfileRequestModelMembersInjector != null;
        this.viewProfileRequestModelMembersInjector = viewProfileRequestModelMembersInjector;
    }

    @Override
    public ViewProfileRequestModel get() {
        return MembersInjectors.injectMembers(
                viewProfileRequestModelMembersInjector, new ViewProfileRequestModel());
    }

    public static Factory<ViewProfileRequestModel> create(
            MembersInjector<ViewProfileRequestModel> viewProfileRequestModelMembersInjector) {
        return new ViewProfileRequestModel_Factory(viewProfileRequestModelMembersInjector);
    }
}
