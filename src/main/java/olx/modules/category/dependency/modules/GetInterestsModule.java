/*
 * Dagger module that builds the fragment-scoped chain behind loading interests: a response mapper,
 * a cloud data store, a repository, a loader and a presenter. Each provider consumes the output of
 * the one before it through a @Named qualifier, so the presenter depends on the loader, the loader
 * on the repository, and so on. The repository is built from an injected data-store factory rather
 * than from a provider here. The API version, interests cache, service, OAuth manager and
 * bad-request mapper come from other modules.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApiInterestService;
import olx.modules.category.data.datasource.GetInterestsDataStoreFactory;
import olx.modules.category.data.datasource.openapi.getinterests.OpenApiGetInterestsDataMapper;
import olx.modules.category.data.datasource.openapi.getinterests.OpenApiGetInterestsDataStore;
import olx.modules.category.data.repository.GetInterestsRepositoryImpl;
import olx.modules.category.domain.interactor.GetInterestsLoader;
import olx.modules.category.domain.repository.GetInterestsRepository;
import olx.modules.category.presentation.presenter.GetInterestsPresenter;
import olx.modules.category.presentation.presenter.GetInterestsPresenterImpl;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.FragmentScope;

/**
 * Has no state, so every binding depends only on what the component injects.
 */
@Module
public class GetInterestsModule {

    public GetInterestsModule() {
    }

    @Provides
    @FragmentScope
    @Named("getInterestsDataMapper")
    protected ApiToDataMapper provideGetInterestsDataMapper() {
        return new OpenApiGetInterestsDataMapper();
    }

    /**
     * The parameter named exception is bound to "interestsApiVersion", so it carries the API
     * version string, not an error.
     */
    @Provides
    @FragmentScope
    @Named("getInterestsCloudDataStore")
    protected DataStore provideGetInterestsCloudDataStore(final Activity activity,
                                                          final @Named("interestsApiVersion") String exception,
                                                          final @Named("interestsCache") CacheableResponse categoriesCache,
                                                          final @Named("interestsService") OpenApiInterestService interestsService,
                                                          final @Named("oAuthManager") OAuthManager oAuthManager,
                                                          final @Named("getInterestsDataMapper") ApiToDataMapper dataMapper,
                                                          final @Named("openApiBadRequestDataMapper") ApiToDataMapper exceptionDataMapper) {
        // Arguments go in the order activity, version, cache, service, OAuth manager, response
        // mapper, bad-request mapper. Both mappers share the ApiToDataMapper type, so swapping
        // them would still compile.
        return new OpenApiGetInterestsDataStore(activity, exception, categoriesCache, interestsService, oAuthManager, dataMapper, exceptionDataMapper);
    }

    /**
     * This method has no access modifier, so it is package-private, unlike the public loader and
     * presenter providers.
     */
    @Provides
    @FragmentScope
    @Named("getInterestsRepository")
    GetInterestsRepository provideGetInterestsRepository(final GetInterestsDataStoreFactory getCategoriesDataStore) {
        return new GetInterestsRepositoryImpl(getCategoriesDataStore);
    }

    /**
     * The loader receives the same Activity binding as the data store, together with the named
     * repository.
     */
    @Provides
    @FragmentScope
    @Named("getInterestsLoader")
    public GetInterestsLoader provideGetInterestsLoader(final Activity activity,
                                                        final @Named("getInterestsRepository") GetInterestsRepository getInterestsRepository) {
        return new GetInterestsLoader(activity, getInterestsRepository);
    }

    @Provides
    @FragmentScope
    @Named("getInterestsPresenter")
    public GetInterestsPresenter provideGetInterestsPresenterImpl(final @Named("getInterestsLoader") GetInterestsLoader getInterestsLoader) {
        // The presenter receives only the loader and nothing else from the graph.
        return new GetInterestsPresenterImpl(getInterestsLoader);
    }
}
