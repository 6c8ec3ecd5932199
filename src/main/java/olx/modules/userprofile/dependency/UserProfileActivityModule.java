/*
 * Dagger module that wires three parallel stacks: view profile, view user ads and ad tips. In each
 * stack a data store is built from a Context, OpenApiUserProfileService, an access token string,
 * an OAuthManager, a response mapper for that feature and the shared "badRequestDataMapper", and
 * it is bound under a @Named key. A loader then takes a Context and that named store. The
 * presenter interface is bound to its Impl class, which Dagger obtains from the Impl's own
 * binding. No provider method is scoped, so every request for one of these bindings builds a new
 * object.
 */
package olx.modules.userprofile.dependency;

import android.content.Context;

import dagger.Provides;

import javax.inject.Named;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.userprofile.data.contracts.OpenApiUserProfileService;
import olx.modules.userprofile.data.datasource.openapi.AdTipsDataStore;
import olx.modules.userprofile.data.datasource.openapi.ViewProfileDataStore;
import olx.modules.userprofile.data.datasource.openapi.ViewUserAdsDataStore;
import olx.modules.userprofile.data.datasource.openapi.adtips.OpenApiAdTipsDataStore;
import olx.modules.userprofile.data.datasource.openapi.viewprofile.OpenApiViewProfileDataStore;
import olx.modules.userprofile.data.datasource.openapi.viewuserads.OpenApiViewUserAdsDataStore;
import olx.modules.userprofile.domain.interactors.AdTipsLoader;
import olx.modules.userprofile.domain.interactors.ViewProfileLoader;
import olx.modules.userprofile.domain.interactors.ViewUserAdsLoader;
import olx.modules.userprofile.presentation.presenters.AdTipsPresenter;
import olx.modules.userprofile.presentation.presenters.AdTipsPresenterImpl;
import olx.modules.userprofile.presentation.presenters.ViewProfilePresenter;
import olx.modules.userprofile.presentation.presenters.ViewProfilePresenterImpl;
import olx.modules.userprofile.presentation.presenters.ViewUserAdsPresenter;
import olx.modules.userprofile.presentation.presenters.ViewUserAdsPresenterImpl;

@dagger.Module
public class UserProfileActivityModule {

    @Provides
    ViewProfileLoader provideViewProfileLoader(Context appContext, @Named("viewProfileDataStore") ViewProfileDataStore viewProfileDataStore) {
        return new ViewProfileLoader(appContext, viewProfileDataStore);
    }

    /**
     * Returning the parameter binds the interface to the Impl. Dagger builds
     * ViewProfilePresenterImpl through its own binding, and this method only narrows the type.
     */
    @Provides
    ViewProfilePresenter provideViewProfilePresenter(ViewProfilePresenterImpl presenter) {
        return presenter;
    }

    @Provides
    @Named("viewProfileDataStore")
    ViewProfileDataStore provideViewProfileDataStore(Context appContext, OpenApiUserProfileService viewProfileService,
                                                     @Named("accessTokenData") String accessToken,
                                                     @Named("oAuthManager") OAuthManager oAuthManager,
                                                     @Named("viewProfileDataMapper") ApiToDataMapper viewProfileResponseMapper,
                                                     @Named("badRequestDataMapper") ApiToDataMapper viewProfileBadRequestMapper) {
        // The constructor takes oAuthManager before the service and the token, which differs from
        // this method's parameter order. Keep that order in mind when editing either signature.
        return new OpenApiViewProfileDataStore(appContext, oAuthManager, viewProfileService,
                accessToken, viewProfileResponseMapper, viewProfileBadRequestMapper);
    }

    /**
     * Receives the store named "viewUserAdsDataStore"; a mismatched name breaks the graph at build
     * time.
     */
    @Provides
    ViewUserAdsLoader provideViewUserAdsLoader(Context appContext, @Named("viewUserAdsDataStore") ViewUserAdsDataStore viewUserAdsDataStore) {
        return new ViewUserAdsLoader(appContext, viewUserAdsDataStore);
    }

    @Provides
    ViewUserAdsPresenter provideViewUserAdsPresenter(ViewUserAdsPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Same inputs as the view profile store except the response mapper, which is the
     * "viewUserAdsDataMapper" binding.
     */
    @Provides
    @Named("viewUserAdsDataStore")
    ViewUserAdsDataStore provideViewUserAdsDataStore(Context appContext, OpenApiUserProfileService viewProfileService,
                                                     @Named("accessTokenData") String accessToken,
                                                     @Named("oAuthManager") OAuthManager oAuthManager,
                                                     @Named("viewUserAdsDataMapper") ApiToDataMapper viewUserAdsResponseMapper,
                                                     @Named("badRequestDataMapper") ApiToDataMapper viewProfileBadRequestMapper) {
        return new OpenApiViewUserAdsDataStore(appContext, oAuthManager, viewProfileService,
                accessToken, viewUserAdsResponseMapper, viewProfileBadRequestMapper);
    }

    /**
     * The loader depends on the store qualified "adTipsDataStore", which is bound by
     * provideAdTipsDataStore below.
     */
    @Provides
    AdTipsLoader provideAdTipsLoader(Context appContext, @Named("adTipsDataStore") AdTipsDataStore adTipsDataStore) {
        return new AdTipsLoader(appContext, adTipsDataStore);
    }

    @Provides
    AdTipsPresenter provideAdTipsPresenter(AdTipsPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Shares the service, token, OAuthManager and bad-request mapper bindings with the other two
     * stores; only "adTipsDataMapper" differs.
     */
    @Provides
    @Named("adTipsDataStore")
    AdTipsDataStore provideAdTipsDataStore(Context appContext, OpenApiUserProfileService viewProfileService,
                                           @Named("accessTokenData") String accessToken,
                                           @Named("oAuthManager") OAuthManager oAuthManager,
                                           @Named("adTipsDataMapper") ApiToDataMapper adTipsResponseMapper,
                                           @Named("badRequestDataMapper") ApiToDataMapper viewProfileBadRequestMapper) {
        return new OpenApiAdTipsDataStore(appContext, oAuthManager, viewProfileService,
                accessToken, adTipsResponseMapper, viewProfileBadRequestMapper );
    }
}
