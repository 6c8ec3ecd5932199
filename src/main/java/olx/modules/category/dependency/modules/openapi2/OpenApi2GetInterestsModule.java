/*
 * Wires the interests feature for one fragment scope with the same layering as the category
 * module. A response mapper that needs no inputs joins the API version, cache, service, OAuth
 * manager and bad-request mapper in a cloud data store. A repository over
 * GetInterestsDataStoreFactory feeds a loader, which feeds a presenter. The oAuthManager and
 * openApi2BadRequestDataMapper names are the same ones the category module asks for, so both
 * features resolve them to the same bindings in a shared graph.
 */
package olx.modules.category.dependency.modules.openapi2;

import android.app.Activity;

import dagger.Provides;

import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApi2InterestService;
import olx.modules.category.data.datasource.GetInterestsDataStoreFactory;
import olx.modules.category.data.datasource.openapi2.getinterests.OpenApi2GetInterestsDataMapper;
import olx.modules.category.data.datasource.openapi2.getinterests.OpenApi2GetInterestsDataStore;
import olx.modules.category.data.repository.GetInterestsRepositoryImpl;
import olx.modules.category.domain.interactor.GetInterestsLoader;
import olx.modules.category.domain.repository.GetInterestsRepository;
import olx.modules.category.presentation.presenter.GetInterestsPresenter;
import olx.modules.category.presentation.presenter.GetInterestsPresenterImpl;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.FragmentScope;

@dagger.Module
public class OpenApi2GetInterestsModule {

    /**
     * Unlike the category mapper, this one is built with no language preference, so it has no
     * dependencies and the graph can always satisfy it.
     */
    @Provides @Named("getInterestsDataMapper") @FragmentScope
    protected ApiToDataMapper provideInterestsDataMapper() {
        return new OpenApi2GetInterestsDataMapper();
    }

    /**
     * Both mappers share the type ApiToDataMapper; only the getInterestsDataMapper and
     * openApi2BadRequestDataMapper qualifiers keep their roles apart. Nothing in this module
     * injects getInterestsCloudDataStore itself; it serves any site that asks for that name.
     */
    @Provides @Named("getInterestsCloudDataStore") @FragmentScope
    protected DataStore provideGetInterestsCloudDataStore(Activity activity,
                                                          @Named("interestsApiVersion") String apiVersion,
                                                          @Named("interestsCache") CacheableResponse cacheableResponse,
                                                          @Named("openApi2InterestsService") OpenApi2InterestService getInterestsService,
                                                          @Named("oAuthManager") OAuthManager oAuthManager,
                                                          @Named("getInterestsDataMapper") ApiToDataMapper mapper,
                                                          @Named("openApi2BadRequestDataMapper") ApiToDataMapper badRequestDataMapper) {
        // The argument order here matches this method's parameters (cache, then service), unlike
        // the category data store, whose constructor takes them in a different order from its
        // provides method.
        return new OpenApi2GetInterestsDataStore(activity, apiVersion, cacheableResponse, getInterestsService,
                                                 oAuthManager, mapper, badRequestDataMapper);
    }

    /**
     * The data store factory is requested unqualified, so the graph needs an unqualified binding
     * or an injectable constructor for GetInterestsDataStoreFactory.
     */
    @Provides @Named("getInterestsRepository") @FragmentScope
    GetInterestsRepository provideGetInterestsRepository(GetInterestsDataStoreFactory factory) {
        return new GetInterestsRepositoryImpl(factory);
    }

    /**
     * Asking for the scoped getInterestsRepository binding means every loader built in one
     * component wraps the same repository instance.
     */
    @Provides @Named("getInterestsLoader") @FragmentScope
    public GetInterestsLoader provideGetInterestsLoader(Activity activity, @Named("getInterestsRepository")
                                                        GetInterestsRepository repository) {
        return new GetInterestsLoader(activity, repository);
    }

    /**
     * Requesting getInterestsPresenter pulls in the whole chain: loader, then repository, then
     * data store factory.
     */
    @Provides @Named("getInterestsPresenter") @FragmentScope
    public GetInterestsPresenter provideGetInterestsPresenterImpl(@Named("getInterestsLoader")
                                                                  GetInterestsLoader getInterestsLoader) {
        return new GetInterestsPresenterImpl(getInterestsLoader);
    }
}
