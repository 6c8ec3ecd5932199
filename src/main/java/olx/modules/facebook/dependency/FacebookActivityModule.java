/*
 * Builds the objects behind the link and unlink flows: each loader wraps a data store, and each
 * data store combines the OpenApi service, the stored access token, the OAuth manager, a response
 * mapper and the bad-request mapper. None of these methods is scoped, so every injection builds a
 * new loader and a new data store, and the token string is read again each time. The link and
 * unlink halves mirror each other, differing only in their types and in the named mapper and data
 * store they pick.
 */
package olx.modules.facebook.dependency;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.facebook.data.contracts.OpenApiFacebookService;
import olx.modules.facebook.data.datasource.openapi.FacebookLinkDataStore;
import olx.modules.facebook.data.datasource.openapi.FacebookUnlinkDataStore;
import olx.modules.facebook.data.datasource.openapi.OpenApiFacebookBadRequestDataMapper;
import olx.modules.facebook.data.datasource.openapi.facebooklink.OpenApiFacebookLinkDataStore;
import olx.modules.facebook.data.datasource.openapi.facebookunlink.OpenApiFacebookUnlinkDataStore;
import olx.modules.facebook.domain.interactors.FacebookLinkLoader;
import olx.modules.facebook.domain.interactors.FacebookUnlinkLoader;
import olx.modules.facebook.presentation.presenters.FacebookLinkPresenter;
import olx.modules.facebook.presentation.presenters.FacebookLinkPresenterImpl;
import olx.modules.facebook.presentation.presenters.FacebookUnlinkPresenter;
import olx.modules.facebook.presentation.presenters.FacebookUnlinkPresenterImpl;
import olx.modules.openapi.data.oauth.net.OAuthManager;

/**
 * Installed in FacebookActivityComponent, so its methods can use anything the parent
 * FacebookComponent provides, such as Context and the named mappers from FacebookModule.
 */
@Module
public class FacebookActivityModule {
    //region Link
    @Provides
    FacebookLinkLoader provideFacebookLinkLoader(
            Context context,
            @Named("facebookLinkDataStore") FacebookLinkDataStore facebookLinkDataStore) {
        // The data store comes from the @Named("facebookLinkDataStore") binding below; without
        // that qualifier Dagger would look for an unqualified FacebookLinkDataStore binding, and
        // this module has none.
        return new FacebookLinkLoader(context, facebookLinkDataStore);
    }

    /**
     * Binds the presenter interface to its implementation: Dagger obtains
     * FacebookLinkPresenterImpl itself, and this method only hands it back under the interface
     * type.
     */
    @Provides
    FacebookLinkPresenter provideFacebookLinkPresenter(
            FacebookLinkPresenterImpl facebookLinkPresenter) {
        return facebookLinkPresenter;
    }

    /**
     * Each argument is matched by its qualifier; the response mapper is the link-specific one,
     * while the token, OAuth manager and bad-request mapper are the same named bindings the unlink
     * store receives.
     */
    @Provides
    @Named("facebookLinkDataStore")
    FacebookLinkDataStore provideFacebookLinkDataStore(
            Context context,
            OpenApiFacebookService openApiFacebookService,
            @Named("accessTokenData") String accessTokenData,
            @Named("oAuthManager") OAuthManager authManager,
            @Named("facebookLinkDataMapper") ApiToDataMapper mapper,
            @Named("badRequestDataMapper") OpenApiFacebookBadRequestDataMapper badRequestMapper) {
        // Returns the OpenApi implementation under the FacebookLinkDataStore type, so the loader
        // depends only on that type.
        return new OpenApiFacebookLinkDataStore(
                context, openApiFacebookService, accessTokenData, authManager,
                mapper, badRequestMapper);
    }
    //endregion

    //region Unlink
    @Provides
    FacebookUnlinkLoader provideFacebookUnlinkLoader(
            Context context,
            @Named("facebookUnlinkDataStore") FacebookUnlinkDataStore facebookUnlinkDataStore) {
        // Mirrors the link loader, taking the store bound under @Named("facebookUnlinkDataStore").
        return new FacebookUnlinkLoader(context, facebookUnlinkDataStore);
    }

    /**
     * Passes the injected FacebookUnlinkPresenterImpl through under the interface type.
     */
    @Provides
    FacebookUnlinkPresenter provideFacebookUnlinkPresenter(
            FacebookUnlinkPresenterImpl facebookUnlinkPresenter) {
        return facebookUnlinkPresenter;
    }

    @Provides
    @Named("facebookUnlinkDataStore")
    FacebookUnlinkDataStore provideFacebookUnlinkDataStore(
            Context context,
            OpenApiFacebookService openApiFacebookService,
            @Named("accessTokenData") String accessTokenData,
            @Named("oAuthManager") OAuthManager authManager,
            @Named("facebookUnlinkDataMapper") ApiToDataMapper mapper,
            @Named("badRequestDataMapper") OpenApiFacebookBadRequestDataMapper badRequestMapper) {
        // Returns the OpenApi unlink implementation under the FacebookUnlinkDataStore type.
        return new OpenApiFacebookUnlinkDataStore(context, openApiFacebookService, accessTokenData,
                authManager, mapper, badRequestMapper);
    }
    //endregion
}
