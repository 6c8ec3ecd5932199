/*
 * Dagger module that wires the category-listing stack for a fragment scope. A list mapper wraps
 * the categoryDataMapper, and the cloud and offline data stores both receive that list mapper and
 * the category cache. A repository is built from a CategoriesDataStoreFactory, a loader from the
 * repository and the activity, and a presenter from the loader. Every binding carries
 * @FragmentScope and a @Named qualifier, so consumers must request the exact names used here, such
 * as categoriesPresenter.
 */
package olx.modules.category.dependency.modules.openapi2;

import android.app.Activity;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Provides;

import java.util.ArrayList;

import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.ListModel;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApi2CategoryService;
import olx.modules.category.data.datasource.CategoriesDataStoreFactory;
import olx.modules.category.data.datasource.openapi2.categories.OpenApi2CategoriesDataMapper;
import olx.modules.category.data.datasource.openapi2.categories.OpenApi2CategoriesDataStore;
import olx.modules.category.data.datasource.openapi2.categories.OpenApi2OfflineCategoriesDataStore;
import olx.modules.category.data.repository.CategoriesRepositoryImpl;
import olx.modules.category.domain.interactor.CategoriesLoader;
import olx.modules.category.domain.repository.CategoriesRepository;
import olx.modules.category.presentation.presenter.CategoriesPresenter;
import olx.modules.category.presentation.presenter.CategoriesPresenterImpl;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.FragmentScope;

@dagger.Module
public class OpenApi2GetCategoriesModule {

  // Categories

  @Provides @FragmentScope @Named("categoriesDataMapper") protected ApiToDataMapper provideOpenApi2CategoriesDataMapper(
    @Named("categoryDataMapper") ApiToDataMapper categoryDataMapper) {
    // Raw types are used for ListModel and ArrayList, so no element type is checked at compile
    // time. The mapper starts from an empty list.
    ListModel listModel = new ListModel<>(new ArrayList());
    return new OpenApi2CategoriesDataMapper(categoryDataMapper, listModel);
  }

  @Provides @FragmentScope @Named("categoriesCloudDataStore") protected DataStore provideCategoriesCloudDataStore(
      Activity activity,
      @Named("categoryApiVersion") String apiVersion,
      @Named("openApi2CategoryService") OpenApi2CategoryService service,
      @Named("categoryCache") CacheableResponse cacheableResponse,
      @Named("oAuthManager") OAuthManager oAuthManager,
      @Named("categoriesDataMapper") ApiToDataMapper responseMapper,
      @Named("openApi2BadRequestDataMapper") ApiToDataMapper badRequestResponseMapper) {
    // This is a separate ListModel from the mapper's, because each provider method creates its own
    // instead of sharing one.
    ListModel listModel = new ListModel<>(new ArrayList());
    return new OpenApi2CategoriesDataStore(activity, apiVersion, cacheableResponse, service, oAuthManager, responseMapper,
        badRequestResponseMapper, listModel);
  }

  @Provides @FragmentScope @Named("categoriesOfflineDataStore") protected DataStore provideCategoriesOfflineDataStore(
      Activity activity,
      @Named("objectMapper") ObjectMapper objectMapper,
      @Named("categoriesDataMapper") ApiToDataMapper responseMapper,
      @Named("categoryCache") CacheableResponse cacheableResponse,
      @Named("resRawCategories") Integer resRawCategories) {
    // Only activity.getResources() reaches the offline store, not the Activity itself. The store
    // also gets its own new, empty ListModel.
    ListModel listModel = new ListModel<>(new ArrayList());
    return new OpenApi2OfflineCategoriesDataStore(activity.getResources(), listModel, objectMapper, cacheableResponse, responseMapper,
        resRawCategories);
  }

  // Loader - Presenter

  @Provides @FragmentScope @Named("categoriesRepository") protected CategoriesRepository provideCategoriesRepository(
      CategoriesDataStoreFactory factory) {
    // The repository takes only the unqualified CategoriesDataStoreFactory binding; the two named
    // data stores above are not passed to it here.
    return new CategoriesRepositoryImpl(factory);
  }

  @Provides @FragmentScope @Named("categoriesLoader") protected CategoriesLoader provideCategoriesLoader(Activity activity,
      @Named("categoriesRepository") CategoriesRepository repository) {
    // The loader takes the activity and the repository named categoriesRepository, so a
    // replacement repository binding must keep that name to be picked up.
    return new CategoriesLoader(activity, repository);
  }

  @Provides @FragmentScope @Named("categoriesPresenter") protected CategoriesPresenter provideCategoriesPresenterImpl(
      @Named("categoriesLoader") CategoriesLoader loader) {
    // The result is exposed only as the CategoriesPresenter interface, so consumers never see
    // CategoriesPresenterImpl directly.
    return new CategoriesPresenterImpl(loader);
  }

}
