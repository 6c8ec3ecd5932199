/*
 * Wires the category feature for one fragment scope. A category response mapper is built from the
 * language preference, and a cloud data store combines the API version, the service, the cache,
 * the OAuth manager and two mappers. A repository over CategoryDataStoreFactory feeds a loader,
 * which feeds a presenter. Bindings are told apart only by their @Named qualifiers, so every
 * consumer must ask for the same name. Each binding is @FragmentScope, so a component of that
 * scope reuses one instance of each.
 */
package olx.modules.category.dependency.modules.openapi2;

import android.app.Activity;

import dagger.Provides;

import javax.inject.Named;

import olx.data.preferences.Preference;
import olx.data.qualifiers.Language;
import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApi2CategoryService;
import olx.modules.category.data.datasource.CategoryDataStoreFactory;
import olx.modules.category.data.datasource.openapi2.category.OpenApi2CategoryDataMapper;
import olx.modules.category.data.datasource.openapi2.category.OpenApi2CategoryDataStore;
import olx.modules.category.data.repository.CategoryRepositoryImpl;
import olx.modules.category.domain.interactor.CategoryLoader;
import olx.modules.category.domain.repository.CategoryRepository;
import olx.modules.category.presentation.presenter.CategoryPresenter;
import olx.modules.category.presentation.presenter.CategoryPresenterImpl;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.FragmentScope;

@dagger.Module
public class OpenApi2GetCategoryModule {

    @Provides @Named("categoryDataMapper") @FragmentScope
    protected ApiToDataMapper provideOpenApi2CategoryDataMapper(@Language Preference<String> language) {
        return new OpenApi2CategoryDataMapper(language);
    }

    /**
     * Both mappers share the type ApiToDataMapper, so only their qualifiers keep the response
     * mapper and the bad-request mapper apart; swapping the names swaps their roles. Nothing in
     * this module consumes categoryCloudDataStore itself; it serves any injection site that asks
     * for that name.
     */
    @Provides @Named("categoryCloudDataStore") @FragmentScope
    protected DataStore provideCategoryCloudDataStore(Activity activity,
                                                      @Named("categoryApiVersion") String apiVersion,
                                                      @Named("openApi2CategoryService") OpenApi2CategoryService service,
                                                      @Named("categoryCache") CacheableResponse cacheableResponse,
                                                      @Named("oAuthManager")  OAuthManager manager,
                                                      @Named("categoryDataMapper") ApiToDataMapper mapper,
                                                      @Named("openApi2BadRequestDataMapper") ApiToDataMapper badRequestDataMapper) {
        // The constructor takes the cache before the service, the reverse of this method's
        // parameter order, so keep the argument order when editing this call.
        return new OpenApi2CategoryDataStore(activity, apiVersion, cacheableResponse, service, manager, mapper, badRequestDataMapper);
    }

    /**
     * The factory is requested without a qualifier, so the graph needs an unqualified binding or
     * an injectable constructor for CategoryDataStoreFactory.
     */
    @Provides @Named("categoryRepository") @FragmentScope
    CategoryRepository provideCategoryRepository(CategoryDataStoreFactory factory) {
        return new CategoryRepositoryImpl(factory);
    }

    /**
     * Because this asks for the scoped categoryRepository binding, every loader built in one
     * component wraps the same repository instance.
     */
    @Provides @Named("categoryLoader") @FragmentScope
    public CategoryLoader provideCategoriesLoader(Activity activity,
                                                                 @Named("categoryRepository") CategoryRepository repository) {
        return new CategoryLoader(activity, repository);
    }

    /**
     * Last link of the chain: asking for the presenter pulls in the loader, then the repository,
     * then the data store factory.
     */
    @Provides @Named("categoryPresenter") @FragmentScope
    public CategoryPresenter provideCategoriesPresenterImpl(@Named("categoryLoader") CategoryLoader categoriesInterestLoader) {
        return new CategoryPresenterImpl(categoriesInterestLoader);
    }
}
