/*
 * Wires the category loading chain for one fragment scope: a presenter takes a loader, the loader
 * takes a repository, and the repository takes a CategoriesDataStoreFactory. A cloud data store
 * and an offline data store are also bound, and both take the scoped "categoriesDataMapper" and
 * the "categoryCache" binding. Every binding here is @FragmentScope, so each object is created at
 * most once per scoped component instance and then shared within it.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Provides;

import java.util.ArrayList;

import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.ListModel;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApiCategoryService;
import olx.modules.category.data.datasource.CategoriesDataStoreFactory;
import olx.modules.category.data.datasource.openapi.categories.OfflineCategoriesDataStore;
import olx.modules.category.data.datasource.openapi.categories.OpenApiCategoriesDataMapper;
import olx.modules.category.data.datasource.openapi.categories.OpenApiCategoriesDataStore;
import olx.modules.category.data.repository.CategoriesRepositoryImpl;
import olx.modules.category.domain.interactor.CategoriesLoader;
import olx.modules.category.domain.repository.CategoriesRepository;
import olx.modules.category.presentation.presenter.CategoriesPresenter;
import olx.modules.category.presentation.presenter.CategoriesPresenterImpl;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.FragmentScope;

/**
 * Defines all the classes that will provide the Category dependencies.
 */
@dagger.Module
public class GetCategoriesModule {

    /**
     * Wraps the "categoryDataMapper" binding together with an empty ListModel. Because of the
     * scope, both data stores below receive this same mapper instance within one component.
     */
    @Provides @Named("categoriesDataMapper") @FragmentScope
    protected ApiToDataMapper provideCategoriesDataMapper(@Named("categoryDataMapper") ApiToDataMapper categoryApiToDataMapper) {
        // The raw ListModel type leaves the element type unchecked. Each provider method builds
        // its own empty list, so the mapper and the two stores are handed three distinct ListModel
        // objects.
        ListModel apiModel = new ListModel<>(new ArrayList<>());
        return new OpenApiCategoriesDataMapper(categoryApiToDataMapper, apiModel);
    }

    @Provides @Named("categoriesCloudDataStore") @FragmentScope
    protected DataStore provideCategoriesCloudDataStore(Activity activity, @Named("categoryApiVersion") String categoryApiVersion,
                                                       @Named("categoryService") OpenApiCategoryService categoryService, @Named
                                                       ("categoryCache") CacheableResponse categoryCache, @Named("oAuthManager")
                                                       OAuthManager oAuthManager, @Named("categoriesDataMapper") ApiToDataMapper
                                                       categoriesDataMapper, @Named("openApiBadRequestDataMapper") ApiToDataMapper
                                                       badRequest) {
        ListModel apiModel = new ListModel<>(new ArrayList<>());
        // The cache is passed before the service here, unlike the order of this method's own
        // parameters.
        return new OpenApiCategoriesDataStore(activity, categoryApiVersion, categoryCache, categoryService, oAuthManager,
            categoriesDataMapper, badRequest, apiModel);
    }

    @Provides @Named("categoriesOfflineDataStore") @FragmentScope
    protected DataStore provideCategoriesOfflineDataStore(Activity activity, @Named("objectMapper") ObjectMapper objectMapper,
                                                          @Named("categoriesDataMapper") ApiToDataMapper categoriesDataMapper, @Named
                                                          ("categoryCache") CacheableResponse categoryCache, @Named("resRawCategories")
                                                          Integer rawCategories) {
        ListModel apiModel = new ListModel<>(new ArrayList<>());
        // Only the Activity's Resources are passed on, and the "resRawCategories" Integer goes in
        // as the last argument.
        return new OfflineCategoriesDataStore(activity.getResources(), apiModel, objectMapper, categoryCache, categoriesDataMapper,
            rawCategories);
    }

    /**
     * CategoriesDataStoreFactory carries no qualifier, so Dagger resolves it by type alone.
     */
    @Provides @Named("categoriesRepository") @FragmentScope
    protected CategoriesRepository provideCategoriesRepository(CategoriesDataStoreFactory dataStoreFactory) {
        return new CategoriesRepositoryImpl(dataStoreFactory);
    }

    /**
     * The loader receives the Activity and the scoped repository, so within one component it
     * shares the repository with every other consumer of "categoriesRepository".
     */
    @Provides @Named("categoriesLoader") @FragmentScope
    protected CategoriesLoader provideCategoriesLoader(Activity activity, @Named("categoriesRepository") CategoriesRepository
        categoriesRepository) {
        return new CategoriesLoader(activity, categoriesRepository);
    }

    /**
     * The presenter is bound under the CategoriesPresenter interface, with CategoriesPresenterImpl
     * behind it, and receives the scoped loader.
     */
    @Provides @Named("categoriesPresenter") @FragmentScope
    protected CategoriesPresenter provideCategoriesPresenterImpl(@Named("categoriesLoader") CategoriesLoader getCategories) {
        return new CategoriesPresenterImpl(getCategories);
    }
}
