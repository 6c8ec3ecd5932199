/*
 * Wires the three boost flows (package listing, purchase and success) into Dagger bindings. Each
 * data store is built from the shared Context, BoostService, access token and OAuth manager, plus
 * a flow-specific response mapper and a common bad-request mapper. Each loader is then built from
 * the Context and its data store, and each presenter interface is bound to its implementation
 * class. The @Named strings link a provider to its consumer, so a store's name must match in its
 * @Provides method and in the loader that asks for it. No method carries a scope, so each
 * injection builds a new object.
 */
package olx.modules.boost.dependency;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.boost.data.contracts.BoostService;
import olx.modules.boost.data.datasource.openapi.BoostPackageDataStore;
import olx.modules.boost.data.datasource.openapi.BoostPurchaseDataStore;
import olx.modules.boost.data.datasource.openapi.BoostSuccessDataStore;
import olx.modules.boost.data.datasource.openapi.OpenApiBoostBadRequestDataMapper;
import olx.modules.boost.data.datasource.openapi.boostpackage.OpenApiBoostPackageDataStore;
import olx.modules.boost.data.datasource.openapi.boostpurchase.OpenApiBoostPurchaseDataStore;
import olx.modules.boost.data.datasource.openapi.boostsuccess.OpenApiSuccessDataStore;
import olx.modules.boost.domain.interactors.BoostPackageLoader;
import olx.modules.boost.domain.interactors.BoostPurchaseLoader;
import olx.modules.boost.domain.interactors.BoostSuccessLoader;
import olx.modules.boost.presentation.presenters.BoostPackagePresenter;
import olx.modules.boost.presentation.presenters.BoostPackagePresenterImpl;
import olx.modules.boost.presentation.presenters.BoostPurchasePresenter;
import olx.modules.boost.presentation.presenters.BoostPurchasePresenterImpl;
import olx.modules.boost.presentation.presenters.BoostSuccessPresenter;
import olx.modules.boost.presentation.presenters.BoostSuccessPresenterImpl;
import olx.modules.openapi.data.oauth.net.OAuthManager;

@Module
public class BoostActivityModule {

    @Provides
    BoostPackageLoader provideBoostPackagesLoader(Context context, @Named("boostPackageDataStore") BoostPackageDataStore boostPackageDataStore) {
        return new BoostPackageLoader(context, boostPackageDataStore);
    }

    /**
     * Binds the presenter interface to BoostPackagePresenterImpl, which Dagger supplies from the
     * graph; the method just returns what it receives.
     */
    @Provides
    BoostPackagePresenter provideBoostPackagePresenter(BoostPackagePresenterImpl boostPackagePresenter) {
        return boostPackagePresenter;
    }

    /**
     * The access token and the OAuth manager come from bindings outside this module, named
     * accessTokenData and oAuthManager. The response mapper must be the one registered as
     * boostPackageDataMapper.
     */
    @Provides
    @Named("boostPackageDataStore")
    BoostPackageDataStore provideBoostPackageDataStore(Context context,
                                                       BoostService boostService,
                                                       @Named("accessTokenData") String accessToken,
                                                       @Named("oAuthManager") OAuthManager oAuthManager,
                                                       @Named("boostPackageDataMapper") ApiToDataMapper responseMapper,
                                                       @Named("badRequestDataMapper") OpenApiBoostBadRequestDataMapper badRequestDataMapper) {
        return new OpenApiBoostPackageDataStore(context, boostService, accessToken, oAuthManager, responseMapper, badRequestDataMapper);
    }

    @Provides
    BoostPurchaseLoader provideBoostPurchaseLoader(Context context, @Named("boostPurchaseDataStore") BoostPurchaseDataStore boostPurchaseDataStore) {
        return new BoostPurchaseLoader(context, boostPurchaseDataStore);
    }

    @Provides
    BoostPurchasePresenter provideBoostPurchasePresenter(BoostPurchasePresenterImpl boostPurchasePresenter) {
        return boostPurchasePresenter;
    }

    /**
     * Takes the same inputs as the package store, but the response mapper is the
     * boostPurchaseDataMapper binding.
     */
    @Provides
    @Named("boostPurchaseDataStore")
    BoostPurchaseDataStore provideBoostPurchaseDataStore(Context context,
                                                         BoostService boostService,
                                                         @Named("accessTokenData") String accessToken,
                                                         @Named("oAuthManager") OAuthManager oAuthManager,
                                                         @Named("boostPurchaseDataMapper") ApiToDataMapper responseMapper,
                                                         @Named("badRequestDataMapper") OpenApiBoostBadRequestDataMapper badRequestDataMapper) {
        return new OpenApiBoostPurchaseDataStore(context, boostService, accessToken, oAuthManager, responseMapper, badRequestDataMapper);
    }

    /**
     * Follows the same pattern as the other loaders, taking its store by the boostSuccessDataStore
     * name.
     */
    @Provides
    BoostSuccessLoader provideBoostSuccessLoader(Context context, @Named("boostSuccessDataStore") BoostSuccessDataStore boostSuccessDataStore) {
        return new BoostSuccessLoader(context, boostSuccessDataStore);
    }

    @Provides
    BoostSuccessPresenter provideBoostSuccessPresenter(BoostSuccessPresenterImpl boostSuccessPresenter) {
        return boostSuccessPresenter;
    }

    /**
     * Passes the same six values as the other stores, but in the order the success store's
     * constructor declares: context, OAuth manager, bad-request mapper, service, response mapper
     * and then token.
     */
    @Provides
    @Named("boostSuccessDataStore")
    BoostSuccessDataStore provideBoostSuccessDataStore(Context context,
                                                       BoostService boostService,
                                                       @Named("accessTokenData") String accessToken,
                                                       @Named("oAuthManager") OAuthManager oAuthManager,
                                                       @Named("boostSuccessDataMapper") ApiToDataMapper responseMapper,
                                                       @Named("badRequestDataMapper") OpenApiBoostBadRequestDataMapper badRequestDataMapper) {
        return new OpenApiSuccessDataStore(context, oAuthManager, badRequestDataMapper, boostService, responseMapper, accessToken);
    }

}
