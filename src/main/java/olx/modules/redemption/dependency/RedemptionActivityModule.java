/*
 * Declares how the redemption screen's loaders, presenters, data stores and advert repository are
 * built for Dagger injection. Loaders combine a Context with a data store or repository chosen by
 * its @Named qualifier. Presenter methods hand out the implementation instance Dagger already
 * built for each interface. Data store methods assemble stores from a shared
 * ExpressRefreshService, an access token string, an OAuthManager and response mappers. The
 * qualifier strings link these methods, so a name used on a parameter must match the @Named on
 * exactly one provider of that type, or Dagger reports a missing or duplicate binding at compile
 * time.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import dagger.Provides;

import javax.inject.Named;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.AdvertsDataStore;
import olx.modules.redemption.data.datasource.CheckRefreshDataStore;
import olx.modules.redemption.data.datasource.CheckVasDataStore;
import olx.modules.redemption.data.datasource.PaymentStartDataStore;
import olx.modules.redemption.data.datasource.i2.adverts.I2AdvertsDataStore;
import olx.modules.redemption.data.datasource.openapi.adverts.OpenApiAdvertsDataStore;
import olx.modules.redemption.data.datasource.openapi.checkrefresh.OpenApiCheckRefreshDataStore;
import olx.modules.redemption.data.datasource.openapi.checkvas.OpenApiCheckVasDataStore;
import olx.modules.redemption.data.datasource.openapi.paymentstart.OpenApiPaymentStartDataStore;
import olx.modules.redemption.data.provider.I2TokenProvider;
import olx.modules.redemption.data.repository.AdvertRepositoryImpl;
import olx.modules.redemption.domain.interactors.AdvertsLoader;
import olx.modules.redemption.domain.interactors.CheckRefreshLoader;
import olx.modules.redemption.domain.interactors.CheckVasLoader;
import olx.modules.redemption.domain.interactors.PaymentStartLoader;
import olx.modules.redemption.domain.repository.AdvertRepository;
import olx.modules.redemption.presentation.presenters.AdvertsPresenter;
import olx.modules.redemption.presentation.presenters.AdvertsPresenterImpl;
import olx.modules.redemption.presentation.presenters.CheckVasPresenter;
import olx.modules.redemption.presentation.presenters.CheckVasPresenterImpl;
import olx.modules.redemption.presentation.presenters.ExpressRefreshPresenter;
import olx.modules.redemption.presentation.presenters.ExpressRefreshPresenterImpl;
import olx.modules.redemption.presentation.presenters.InAppBillingPresenter;
import olx.modules.redemption.presentation.presenters.InAppBillingPresenterImpl;
import olx.modules.redemption.presentation.presenters.PaymentStartPresenter;
import olx.modules.redemption.presentation.presenters.PaymentStartPresenterImpl;

/**
 * None of the provider methods carries a scope annotation, so each request for a loader or data
 * store runs its method again and gets a new object.
 */
@dagger.Module
public class RedemptionActivityModule {

    /**
     * Resolves the repository through the "advertsRepository" qualifier, which only
     * provideAdvertRepository at the end of this module supplies; without the qualifier on both
     * sides, Dagger would look for an unqualified AdvertRepository binding instead.
     */
    @Provides
    AdvertsLoader provideAdvertsLoader(Context context,
                                              @Named("advertsRepository") AdvertRepository advertRepository) {
        return new AdvertsLoader(context, advertRepository);
    }

    /**
     * Gets its store from provideCheckVasDataStore via "checkVasDataStore"; another
     * CheckVasDataStore can be swapped in by changing only that provider's body, as long as the
     * qualifier stays the same.
     */
    @Provides
    CheckVasLoader provideCheckVasLoader(Context context,
                                                @Named("checkVasDataStore") CheckVasDataStore checkVasDataStore) {
        return new CheckVasLoader(context, checkVasDataStore);
    }

    /**
     * Pairs with provideCheckRefreshDataStore through the "checkRefreshDataStore" qualifier in the
     * same way.
     */
    @Provides
    CheckRefreshLoader provideCheckRefreshLoader(Context context,
                                                        @Named("checkRefreshDataStore") CheckRefreshDataStore checkRefreshDataStore) {
        return new CheckRefreshLoader(context, checkRefreshDataStore);
    }

    /**
     * Pairs with providePaymentStartDataStore through the "paymentStartDataStore" qualifier in the
     * same way.
     */
    @Provides
    PaymentStartLoader providePaymentStartLoader(Context context,
                                                        @Named("paymentStartDataStore") PaymentStartDataStore paymentStartDataStore) {
        return new PaymentStartLoader(context, paymentStartDataStore);
    }

    /**
     * Each presenter binding maps an interface to its concrete class. Dagger must be able to
     * construct the Impl itself, and whatever scope the Impl has there decides whether callers
     * share one instance.
     */
    @Provides
    PaymentStartPresenter provideOlxGoldPaymentPresenter(PaymentStartPresenterImpl olxGoldPaymentPresenter) {
        return olxGoldPaymentPresenter;
    }

    @Provides
    InAppBillingPresenter provideInAppBillingPresenter(InAppBillingPresenterImpl paymentGooglePlayPresenter) {
        return paymentGooglePlayPresenter;
    }

    @Provides
    AdvertsPresenter provideAdvertsPresenter(AdvertsPresenterImpl advertsPresenter) {
        return advertsPresenter;
    }

    @Provides
    CheckVasPresenter provideCheckVasPresenter(CheckVasPresenterImpl checkVasPresenter) {
        return checkVasPresenter;
    }

    @Provides
    ExpressRefreshPresenter provideExpressRefreshPresenter(ExpressRefreshPresenterImpl expressRefreshPresenter) {
        return expressRefreshPresenter;
    }

    /**
     * The check-VAS, check-refresh and payment-start stores take the same seven inputs in the same
     * order and differ only in the qualifier of the success-response mapper. All four OpenApi
     * stores share the "badRequestDataMapper" mapper. The token is the String bound as
     * "accessTokenData", resolved when the store is created.
     */
    @Provides
    @Named("checkVasDataStore")
    CheckVasDataStore provideCheckVasDataStore(Context context,
                                                      ExpressRefreshService expressRefreshService,
                                                      @Named("accessTokenData") String oauthToken,
                                                      I2TokenProvider i2TokenProvider,
                                                      @Named("oAuthManager") OAuthManager oAuthManager,
                                                      @Named("checkVasDataMapper") ApiToDataMapper responseMapper,
                                                      @Named("badRequestDataMapper") ApiToDataMapper badRequestDataMapper) {
        return new OpenApiCheckVasDataStore(context, expressRefreshService, oauthToken, i2TokenProvider, oAuthManager, responseMapper, badRequestDataMapper);
    }

    /**
     * Same construction as the check-VAS store, but it parses successful responses with
     * "checkRefreshDataMapper".
     */
    @Provides
    @Named("checkRefreshDataStore")
    CheckRefreshDataStore provideCheckRefreshDataStore(Context context,
                                                              ExpressRefreshService expressRefreshService,
                                                              @Named("accessTokenData") String oauthToken,
                                                              I2TokenProvider i2TokenProvider,
                                                              @Named("oAuthManager") OAuthManager oAuthManager,
                                                              @Named("checkRefreshDataMapper") ApiToDataMapper responseMapper,
                                                              @Named("badRequestDataMapper") ApiToDataMapper badRequestDataMapper) {
        return new OpenApiCheckRefreshDataStore(context, expressRefreshService, oauthToken, i2TokenProvider, oAuthManager, responseMapper, badRequestDataMapper);
    }

    /**
     * Same construction again, with "paymentStartDataMapper" for successful responses.
     */
    @Provides
    @Named("paymentStartDataStore")
    PaymentStartDataStore providePaymentStartDataStore(Context context,
                                                              ExpressRefreshService expressRefreshService,
                                                              @Named("accessTokenData") String oauthToken,
                                                              I2TokenProvider i2TokenProvider,
                                                              @Named("oAuthManager") OAuthManager oAuthManager,
                                                              @Named("paymentStartDataMapper") ApiToDataMapper responseMapper,
                                                              @Named("badRequestDataMapper") ApiToDataMapper badRequestDataMapper) {
        return new OpenApiPaymentStartDataStore(context, expressRefreshService, oauthToken, i2TokenProvider, oAuthManager, responseMapper, badRequestDataMapper);
    }

    /**
     * Builds the OpenApi adverts store. Unlike the three stores above it receives no
     * I2TokenProvider, so its constructor takes six arguments rather than seven.
     */
    @Provides
    @Named("advertsIdDataStore")
    AdvertsDataStore provideAdvertsIdDataStore(Context context,
                                                      ExpressRefreshService expressRefreshService,
                                                      @Named("accessTokenData") String oauthToken,
                                                      @Named("oAuthManager") OAuthManager oAuthManager,
                                                      @Named("advertsIdDataMapper") ApiToDataMapper responseMapper,
                                                      @Named("badRequestDataMapper") ApiToDataMapper badRequestDataMapper) {
        return new OpenApiAdvertsDataStore(context, expressRefreshService, oauthToken, oAuthManager, responseMapper, badRequestDataMapper);
    }

    /**
     * The I2 adverts store needs only the service and its own "advertsUrlDataMapper"; it gets no
     * Context, token, OAuthManager or bad-request mapper. Both adverts stores share the
     * AdvertsDataStore type, so each must keep its own qualifier or Dagger reports a duplicate
     * binding.
     */
    @Provides
    @Named("advertsUrlDataStore")
    AdvertsDataStore provideAdvertsUrlDataStore(ExpressRefreshService expressRefreshService,
                                                       @Named("advertsUrlDataMapper") ApiToDataMapper responseMapper) {
        return new I2AdvertsDataStore(expressRefreshService, responseMapper);
    }

    /**
     * Exposes AdvertRepositoryImpl under the "advertsRepository" name that provideAdvertsLoader
     * asks for; Dagger must be able to build AdvertRepositoryImpl on its own.
     */
    @Provides
    @Named("advertsRepository")
    AdvertRepository provideAdvertRepository(AdvertRepositoryImpl advertRepositoryImpl) {
        return advertRepositoryImpl;
    }
}
