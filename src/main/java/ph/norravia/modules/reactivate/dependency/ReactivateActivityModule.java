/*
 * Dagger module that builds the reactivate chain for the activity subcomponent. It makes an
 * OpenApiReactivateDataStore from the service, access token, OAuth manager and two mappers, a
 * ReactivateLoader over that store, and binds the presenter interface to ReactivatePresenterImpl.
 * None of its methods carries a scope annotation, so each request for one of these types reaches
 * the method again.
 */
package ph.norravia.modules.reactivate.dependency;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;

import ph.norravia.modules.reactivate.data.contacts.OpenApiReactivateService;
import ph.norravia.modules.reactivate.data.datasource.openapi.OpenApiReactivateBadRequestDataMapper;
import ph.norravia.modules.reactivate.data.datasource.openapi.ReactivateDataStore;
import ph.norravia.modules.reactivate.data.datasource.openapi.reactivate.OpenApiReactivateDataStore;
import ph.norravia.modules.reactivate.interactors.ReactivateLoader;
import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenter;
import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenterImpl;

/**
 * Activity level module.
 * Provides the reactivate data store, loader and presenter.
 */
@Module
public class ReactivateActivityModule {

    /**
     * The data store parameter carries the reactivateDataStore qualifier to match the binding
     * declared by provideReactivateDataStore below. Without that name, Dagger would look for an
     * unqualified ReactivateDataStore binding instead.
     */
    @Provides
    ReactivateLoader provideReactivateLoader(final Context context,
                                             @Named("reactivateDataStore") ReactivateDataStore reactivateDataStore) {
        return new ReactivateLoader(context, reactivateDataStore);
    }

    /**
     * Returns its argument unchanged, so consumers depend only on the ReactivatePresenter
     * interface while Dagger constructs the implementation.
     */
    @Provides
    ReactivatePresenter provideReactivatePresenter(final ReactivatePresenterImpl reactivatePresenterImpl) {
        return reactivatePresenterImpl;
    }

    @Provides
    @Named("reactivateDataStore")
    ReactivateDataStore provideReactivateDataStore(final Context context,
                                                   final OpenApiReactivateService openApiReactivateService,
                                                   @Named("accessTokenData") final String accessTokenData,
                                                   @Named("oAuthManager") final OAuthManager oAuthManager,
                                                   @Named("reactivateDataMapper") final ApiToDataMapper reactivateDataMapper,
                                                   @Named("badRequestDataMapper") final OpenApiReactivateBadRequestDataMapper badRequestDataMapper) {
        return new OpenApiReactivateDataStore(context, openApiReactivateService, accessTokenData, oAuthManager, reactivateDataMapper, badRequestDataMapper);
    }
}
