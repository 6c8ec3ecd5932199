/*
 * Supplies the activity-level bindings: a data store, a loader that pairs a Context with that
 * store, and the presenter interface bound to its implementation. The store is assembled from the
 * OpenAPI service, a token string, an OAuth manager and two mappers. The @Named qualifiers on
 * these parameters must match the ones on the bindings that supply them, or the graph will not
 * resolve.
 */
package ph.norravia.modules.p24.dependency;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;

import ph.norravia.modules.p24.data.contracts.OpenApiP24Service;
import ph.norravia.modules.p24.data.datasource.openapi.OpenApiP24MessageBadRequestDataMapper;
import ph.norravia.modules.p24.data.datasource.openapi.P24MessageDataStore;
import ph.norravia.modules.p24.data.datasource.openapi.message.OpenApiP24MessageDataStore;
import ph.norravia.modules.p24.interactors.P24MessageLoader;
import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenter;
import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenterImpl;

@Module
public class P24ActivityModule {

    /**
     * This method takes the store by its qualifier, so it receives the store returned by
     * provideP24MessageDataStore below. It returns a new loader on every call.
     */
    @Provides
    P24MessageLoader provideP24MessageLoader(Context context, @Named("p24MessageDataStore") P24MessageDataStore dataStore) {
        return new P24MessageLoader(context, dataStore);
    }

    /**
     * Returning the injected implementation unchanged makes it the binding for the interface.
     */
    @Provides
    P24MessagePresenter provideP24MessagePresenter(P24MessagePresenterImpl p24MessagePresenter) {
        return p24MessagePresenter;
    }

    /**
     * This method exposes the concrete OpenAPI store through the P24MessageDataStore type. It
     * builds a new store per call and caches nothing.
     */
    @Provides
    @Named("p24MessageDataStore")
    P24MessageDataStore provideP24MessageDataStore(Context context,
                                                OpenApiP24Service p24Service,
                                                @Named("accessTokenData") String accessTokenData,
                                                @Named("oAuthManager") OAuthManager oAuthManager,
                                                @Named("p24MessageDataMapper") ApiToDataMapper p24MessageDataMapper,
                                                @Named("badRequestDataMapper") OpenApiP24MessageBadRequestDataMapper
                                                        badRequestDataMapper)
    {
        return new OpenApiP24MessageDataStore(context,
                                              p24Service,
                                              accessTokenData,
                                              oAuthManager,
                                              p24MessageDataMapper,
                                              badRequestDataMapper);
    }
}
