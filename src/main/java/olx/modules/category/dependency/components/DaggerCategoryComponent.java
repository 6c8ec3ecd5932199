/*
 * Builds the category feature's object graph. A Builder collects five modules and the app
 * component, and the root component turns them into a chain of providers for the database,
 * preferences, HTTP client, OAuth and the category API service. Each plus call opens a
 * fragment-level child component. The child layers cache, data stores, repository, loader,
 * presenter and list adapter providers on top of the root's providers, which it reads directly
 * because it is an inner class. Its inject call then fills a CategoryFragment from those
 * providers. Providers wrapped in DoubleCheck build their object once per owning component, while
 * the rest call their module again on every get.
 */
package olx.modules.category.dependency.components;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.CookieJar;

import olx.data.DataModule;
import olx.data.DataModule_ProvideAccessTokenDataFactory;
import olx.data.DataModule_ProvideGsonFactory;
import olx.data.DataModule_ProvideLanguageFactory;
import olx.data.DataModule_ProvideOlxSharedPreferencesFactory;
import olx.data.DataModule_ProvideSharedPreferencesFactory;
import olx.data.dependency.modules.DatabaseModule;
import olx.data.dependency.modules.DatabaseModule_ProvideDatabaseNameFactory;
import olx.data.dependency.modules.DatabaseModule_ProvideDatabaseVersionFactory;
import olx.data.preferences.OlxSharedPreferences;
import olx.data.preferences.Preference;
import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataSource;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApiCategoryService;
import olx.modules.category.data.datasource.CategoriesDataStoreFactory;
import olx.modules.category.data.datasource.CategoriesDataStoreFactory_Factory;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.data.models.request.CategoryRequestModel_Factory;
import olx.modules.category.dependency.modules.CategoryCacheModule;
import olx.modules.category.dependency.modules.CategoryCacheModule_ProvideCategoryCacheFactory;
import olx.modules.category.dependency.modules.CategoryCacheModule_ProvideCategoryDataSourceFactory;
import olx.modules.category.dependency.modules.CategoryCacheModule_ProvideParameterDataSourceFactory;
import olx.modules.category.dependency.modules.CategoryModule;
import olx.modules.category.dependency.modules.CategoryModule_ProvideCacheExpireInSecondsFactory;
import olx.modules.category.dependency.modules.CategoryModule_ProvideCategoryApiVersionFactory;
import olx.modules.category.dependency.modules.CategoryModule_ProvideCategoryServiceFactory;
import olx.modules.category.dependency.modules.CategoryModule_ProvideDatabaseFactory;
import olx.modules.category.dependency.modules.CategoryModule_ProvideDatabaseHelperFactory;
import olx.modules.category.dependency.modules.CategoryModule_ProvideObjectMapperFactory;
import olx.modules.category.dependency.modules.CategoryModule_ProvideOfflineCategoryResourceFactory;
import olx.modules.category.dependency.modules.CategoryViewModule;
import olx.modules.category.dependency.modules.CategoryViewModule_ProvideCategoryListAdapterFactory;
import olx.modules.category.dependency.modules.CategoryViewModule_ProvideViewHolderFactory;
import olx.modules.category.dependency.modules.GetCategoriesModule;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesCloudDataStoreFactory;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesDataMapperFactory;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesLoaderFactory;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesOfflineDataStoreFactory;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesPresenterImplFactory;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesRepositoryFactory;
import olx.modules.category.dependency.modules.GetCategoryModule;
import olx.modules.category.dependency.modules.GetCategoryModule_ProvideCategoryDataMapperFactory;
import olx.modules.category.domain.interactor.CategoriesLoader;
import olx.modules.category.domain.repository.CategoriesRepository;
import olx.modules.category.presentation.presenter.CategoriesPresenter;
import olx.modules.category.presentation.view.CategoryFragment;
import olx.modules.category.presentation.view.CategoryFragment_MembersInjector;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.OpenApiModule_ProvideAdapterFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideApiClientFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideCookieJarFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthApiVersionFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthInterceptorFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthManagerFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthServiceFactory;
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.oauth.net.OAuthOlxService;
import olx.presentation.adapters.BaseRecyclerViewAdapter;
import olx.presentation.adapters.viewholder.BaseViewHolderFactory;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;
import olx.presentation.dependency.modules.ActivityModule_ProvideActivityFactory;

import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Root component. Its provider fields are assigned once in initialize and then read by every child
 * made by plus, so the scoped objects here, such as the database and the REST adapter, are shared
 * by all fragments built from one root instance.
 */
public final class DaggerCategoryComponent implements CategoryComponent {
  /**
   * Unscoped, so each get asks the app component for the context again instead of caching it.
   */
  private Provider<Context> contextProvider;
  private Provider<String> provideDatabaseNameProvider;
  private Provider<Integer> provideDatabaseVersionProvider;
  private Provider<SQLiteOpenHelper> provideDatabaseHelperProvider;
  private Provider<SQLiteDatabase> provideDatabaseProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;
  /**
   * Unscoped and read by both the root and the child graphs, so every consumer get rebuilds the
   * preferences chain down to this value.
   */
  private Provider<Preference<String>> provideLanguageProvider;
  /**
   * Flows into the child's category cache provider alongside the category data source.
   */
  private Provider<Integer> provideCacheExpireInSecondsProvider;
  private Provider<String> provideCategoryApiVersionProvider;
  private Provider<CookieJar> provideCookieJarProvider;
  private Provider<Preference<String>> provideAccessTokenDataProvider;
  private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;
  private Provider<Client> provideApiClientProvider;
  private Provider<RestAdapter> provideAdapterProvider;
  private Provider<OpenApiCategoryService> provideCategoryServiceProvider;
  private Provider<OAuthOlxService> provideOAuthServiceProvider;
  private Provider<String> provideOAuthApiVersionProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<OAuthManager> provideOAuthManagerProvider;
  private Provider<ApiToDataMapper> provideOpenApiBadRequestDataMapperProvider;
  private Provider<ObjectMapper> provideObjectMapperProvider;
  private Provider<Integer> provideOfflineCategoryResourceProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked every input.
   * The assert runs only when JVM assertions are enabled.
   */
  private DaggerCategoryComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set every module and the app component on the returned builder, then call build.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assigns providers in dependency order. Each factory keeps the provider references it is given,
   * so a provider must be assigned before any line that passes it on; otherwise the factory would
   * hold null. Nothing is instantiated here, and each object is created on the first get of its
   * provider.
   */
  private void initialize(final Builder builder) {  
    // Bridges the app component's context into this graph as a provider, capturing the component
    // when initialize runs.
    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override public Context get() {  
        // If the app component returns a null context, it fails here with a NullPointerException
        // carrying this message, not later inside a consumer.
        return Preconditions.checkNotNull(
        appComponent.context(),
        "Cannot return null from a non-@Nullable component method");  
      }  
    };
    this.provideDatabaseNameProvider = DatabaseModule_ProvideDatabaseNameFactory.create(builder.databaseModule);
    this.provideDatabaseVersionProvider = DatabaseModule_ProvideDatabaseVersionFactory.create(builder.databaseModule);
    // DoubleCheck memoizes the first get: the helper is built once from the name and version
    // providers, and later gets return that same helper.
    this.provideDatabaseHelperProvider = DoubleCheck.provider(CategoryModule_ProvideDatabaseHelperFactory.create(builder.categoryModule, provideDatabaseNameProvider, provideDatabaseVersionProvider));
    // Scoped on top of the scoped helper, so one root holds exactly one helper and one database,
    // which the child's data sources reuse.
    this.provideDatabaseProvider = DoubleCheck.provider(CategoryModule_ProvideDatabaseFactory.create(builder.categoryModule, provideDatabaseHelperProvider));
    // Context, SharedPreferences, OlxSharedPreferences and then language form a chain. None of
    // these links is scoped, so each get of the language walks the whole chain again.
    this.provideSharedPreferencesProvider = DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, contextProvider);
    this.provideOlxSharedPreferencesProvider = DataModule_ProvideOlxSharedPreferencesFactory.create(builder.dataModule, provideSharedPreferencesProvider);
    this.provideLanguageProvider = DataModule_ProvideLanguageFactory.create(builder.dataModule, provideOlxSharedPreferencesProvider);
    this.provideCacheExpireInSecondsProvider = DoubleCheck.provider(CategoryModule_ProvideCacheExpireInSecondsFactory.create(builder.categoryModule));
    this.provideCategoryApiVersionProvider = DoubleCheck.provider(CategoryModule_ProvideCategoryApiVersionFactory.create(builder.categoryModule));
    // Scoped, so the same cookie jar backs every request client this root creates.
    this.provideCookieJarProvider = DoubleCheck.provider(OpenApiModule_ProvideCookieJarFactory.create(builder.openApiModule, contextProvider));
    this.provideAccessTokenDataProvider = DataModule_ProvideAccessTokenDataFactory.create(builder.dataModule, provideOlxSharedPreferencesProvider);
    // The interceptor reads the unscoped access token preference provider, which supplies the
    // token data each time it is asked.
    this.provideOAuthInterceptorProvider = DoubleCheck.provider(OAuthApiModule_ProvideOAuthInterceptorFactory.create(builder.oAuthApiModule, provideAccessTokenDataProvider));
    // Combines the cookie jar and the OAuth interceptor. The adapter below wraps this single
    // client, so the category service and the OAuth service both go through the same client.
    this.provideApiClientProvider = DoubleCheck.provider(OpenApiModule_ProvideApiClientFactory.create(builder.openApiModule, provideCookieJarProvider, provideOAuthInterceptorProvider));
    this.provideAdapterProvider = DoubleCheck.provider(OpenApiModule_ProvideAdapterFactory.create(builder.openApiModule, provideApiClientProvider));
    this.provideCategoryServiceProvider = DoubleCheck.provider(CategoryModule_ProvideCategoryServiceFactory.create(builder.categoryModule, provideAdapterProvider));
    this.provideOAuthServiceProvider = DoubleCheck.provider(OAuthApiModule_ProvideOAuthServiceFactory.create(builder.oAuthApiModule, provideAdapterProvider));
    this.provideOAuthApiVersionProvider = DoubleCheck.provider(OAuthApiModule_ProvideOAuthApiVersionFactory.create(builder.oAuthApiModule));
    this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);
    // The OAuth manager needs the OAuth service, its API version, Gson and the access token
    // preference, so all four must already be assigned above this line.
    this.provideOAuthManagerProvider = DoubleCheck.provider(OAuthApiModule_ProvideOAuthManagerFactory.create(builder.oAuthApiModule, provideOAuthServiceProvider, provideOAuthApiVersionProvider, provideGsonProvider, provideAccessTokenDataProvider));
    // Scoped mapper for bad-request responses, handed to the child's cloud data store.
    this.provideOpenApiBadRequestDataMapperProvider = DoubleCheck.provider(OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory.create(builder.openApiModule));
    this.provideObjectMapperProvider = DoubleCheck.provider(CategoryModule_ProvideObjectMapperFactory.create(builder.categoryModule));
    // Consumed only by the child's offline data store, together with the object mapper.
    this.provideOfflineCategoryResourceProvider = DoubleCheck.provider(CategoryModule_ProvideOfflineCategoryResourceFactory.create(builder.categoryModule));
  }

  /**
   * Each call creates a separate child with its own scoped instances, while root-scoped objects
   * stay shared between children. All five modules must be non-null, or the child constructor
   * throws a NullPointerException.
   */
  @Override
  public CategoryFragmentComponent plus(ActivityModule activityModule, CategoryCacheModule categoryCacheModule, GetCategoryModule getCategoryModule, GetCategoriesModule getCategoriesModule, CategoryViewModule categoryViewModule) {  
    return new CategoryFragmentComponentImpl(activityModule, categoryCacheModule, getCategoryModule, getCategoriesModule, categoryViewModule);
  }

  /**
   * Collects the inputs for one root component. Fields stay null until their setter runs, and
   * build rejects any that are still missing.
   */
  public static final class Builder {
    private OpenApiModule openApiModule;
    private OAuthApiModule oAuthApiModule;
    private DataModule dataModule;
    private DatabaseModule databaseModule;
    private CategoryModule categoryModule;
    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Rejects null at once with a NullPointerException, so a null never reaches build's checks.
     * Calling a setter again replaces the earlier module.
     */
    public Builder openApiModule(OpenApiModule openApiModule) {  
      this.openApiModule = Preconditions.checkNotNull(openApiModule);
      return this;
    }

    public Builder oAuthApiModule(OAuthApiModule oAuthApiModule) {  
      this.oAuthApiModule = Preconditions.checkNotNull(oAuthApiModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {  
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {  
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder categoryModule(CategoryModule categoryModule) {  
      this.categoryModule = Preconditions.checkNotNull(categoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks in a fixed order and reports only the first missing input. For example, with both
     * dataModule and appComponent unset, the message names DataModule. Each call returns a new
     * component, so two builds give independent graphs with separate scoped instances.
     */
    public CategoryComponent build() {  
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      if (categoryModule == null) {
        throw new IllegalStateException(CategoryModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (openApiModule == null) {
        throw new IllegalStateException(OpenApiModule.class.getCanonicalName() + " must be set");
      }
      if (oAuthApiModule == null) {
        throw new IllegalStateException(OAuthApiModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategoryComponent(this);
    }
  }

  /**
   * Fragment-level child. It is non-static so that its initialize can pass the enclosing root's
   * provider fields straight into its own factories.
   */
  private final class CategoryFragmentComponentImpl implements CategoryFragmentComponent {
    private Provider<CacheableResponse> provideCategoryCacheProvider;
    private Provider<CategoryRequestModel> categoryRequestModelProvider;
    private MembersInjector<CategoryFragment> categoryFragmentMembersInjector;
    private Provider<ApiToDataMapper> provideCategoryDataMapperProvider;
    private Provider<ApiToDataMapper> provideCategoriesDataMapperProvider;
    private Provider<DataStore> provideCategoriesCloudDataStoreProvider;
    private Provider<DataStore> provideCategoriesOfflineDataStoreProvider;
    private Provider<CategoriesDataStoreFactory> categoriesDataStoreFactoryProvider;
    private Provider<CategoriesRepository> provideCategoriesRepositoryProvider;
    private Provider<Activity> provideActivityProvider;
    private Provider<CategoriesLoader> provideCategoriesLoaderProvider;
    private Provider<CategoriesPresenter> provideCategoriesPresenterImplProvider;
    private Provider<DataSource> provideCategoryDataSourceProvider;
    private Provider<DataSource> provideParameterDataSourceProvider;
    private Provider<BaseViewHolderFactory> provideViewHolderProvider;
    /**
     * Instance map built from the provider map below. Its values are resolved on each get and fed
     * to the list adapter factory.
     */
    private Provider<Map<Integer,BaseViewHolderFactory>> mapOfIntegerAndBaseViewHolderFactoryProvider;
    private Provider<Map<Integer,Provider<BaseViewHolderFactory>>> mapOfIntegerAndProviderOfBaseViewHolderFactoryProvider;
    private Provider<BaseRecyclerViewAdapter> provideCategoryListAdapterProvider;
    /**
     * The modules are held final so that the child can be rebuilt from the same modules; they are
     * used only in initialize.
     */
    private final ActivityModule activityModule;

    private final CategoryCacheModule categoryCacheModule;

    private final GetCategoryModule getCategoryModule;

    private final GetCategoriesModule getCategoriesModule;

    private final CategoryViewModule categoryViewModule;

    /**
     * Each module is null-checked before initialize runs, so no factory is created with a null
     * module.
     */
    private CategoryFragmentComponentImpl(ActivityModule activityModule, CategoryCacheModule categoryCacheModule, GetCategoryModule getCategoryModule, GetCategoriesModule getCategoriesModule, CategoryViewModule categoryViewModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      this.categoryCacheModule = Preconditions.checkNotNull(categoryCacheModule);
      this.getCategoryModule = Preconditions.checkNotNull(getCategoryModule);
      this.getCategoriesModule = Preconditions.checkNotNull(getCategoriesModule);
      this.categoryViewModule = Preconditions.checkNotNull(categoryViewModule);
      initialize();
    }

    /**
     * The same ordering rule as the root applies: a provider must be assigned before any factory
     * that takes it. Scoped providers here live as long as this child, not the root.
     */
    private void initialize() {  
      // Unscoped; each get asks the activity module again.
      this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(activityModule);
      // Must precede the category data source, which takes this provider as an input.
      this.provideParameterDataSourceProvider = DoubleCheck.provider(CategoryCacheModule_ProvideParameterDataSourceFactory.create(categoryCacheModule, provideDatabaseProvider, provideLanguageProvider));
      this.provideCategoryDataSourceProvider = DoubleCheck.provider(CategoryCacheModule_ProvideCategoryDataSourceFactory.create(categoryCacheModule, provideDatabaseProvider, provideParameterDataSourceProvider, provideLanguageProvider));
      // The cache pairs the category data source with the root's expiry value. Being scoped, one
      // cache instance is shared by the cloud store, the offline store and the data store factory
      // within this child.
      this.provideCategoryCacheProvider = DoubleCheck.provider(CategoryCacheModule_ProvideCategoryCacheFactory.create(categoryCacheModule, provideCategoryDataSourceProvider, provideCacheExpireInSecondsProvider));
      this.provideCategoryDataMapperProvider = DoubleCheck.provider(GetCategoryModule_ProvideCategoryDataMapperFactory.create(getCategoryModule, provideLanguageProvider));
      // The categories mapper is built on top of the single-category mapper, which reads the
      // language provider.
      this.provideCategoriesDataMapperProvider = DoubleCheck.provider(GetCategoriesModule_ProvideCategoriesDataMapperFactory.create(getCategoriesModule, provideCategoryDataMapperProvider));
      // The cloud store needs the activity, API version, category service, cache, OAuth manager,
      // categories mapper and bad-request mapper. Six of its seven inputs are scoped instances
      // from this child or the root.
      this.provideCategoriesCloudDataStoreProvider = DoubleCheck.provider(GetCategoriesModule_ProvideCategoriesCloudDataStoreFactory.create(getCategoriesModule, provideActivityProvider, provideCategoryApiVersionProvider, provideCategoryServiceProvider, provideCategoryCacheProvider, provideOAuthManagerProvider, provideCategoriesDataMapperProvider, provideOpenApiBadRequestDataMapperProvider));
      // The offline store uses the object mapper and offline resource value from the root,
      // together with the same mapper and cache that the cloud store uses.
      this.provideCategoriesOfflineDataStoreProvider = DoubleCheck.provider(GetCategoriesModule_ProvideCategoriesOfflineDataStoreFactory.create(getCategoriesModule, provideActivityProvider, provideObjectMapperProvider, provideCategoriesDataMapperProvider, provideCategoryCacheProvider, provideOfflineCategoryResourceProvider));
      // Unscoped constructor injection, and the no-op members injector means nothing is set after
      // construction. A fresh factory comes from each get, but the scoped repository below asks
      // for it only once per child.
      this.categoriesDataStoreFactoryProvider = CategoriesDataStoreFactory_Factory.create(MembersInjectors.<CategoriesDataStoreFactory>noOp(), contextProvider, provideCategoryCacheProvider, provideCategoriesCloudDataStoreProvider, provideCategoriesOfflineDataStoreProvider);
      this.provideCategoriesRepositoryProvider = DoubleCheck.provider(GetCategoriesModule_ProvideCategoriesRepositoryFactory.create(getCategoriesModule, categoriesDataStoreFactoryProvider));
      // Scoped, so the loader, and the presenter built from it, are the same object across every
      // inject call on this child.
      this.provideCategoriesLoaderProvider = DoubleCheck.provider(GetCategoriesModule_ProvideCategoriesLoaderFactory.create(getCategoriesModule, provideActivityProvider, provideCategoriesRepositoryProvider));
      this.provideCategoriesPresenterImplProvider = DoubleCheck.provider(GetCategoriesModule_ProvideCategoriesPresenterImplFactory.create(getCategoriesModule, provideCategoriesLoaderProvider));
      // Unscoped; the module is called again whenever the map factory resolves its entries.
      this.provideViewHolderProvider = CategoryViewModule_ProvideViewHolderFactory.create(categoryViewModule);
      // A map with one entry, key 0, pointing at the view holder provider, sized for that one
      // entry. A second view type would need its own put with a distinct key.
      this.mapOfIntegerAndProviderOfBaseViewHolderFactoryProvider = MapProviderFactory.<Integer, BaseViewHolderFactory>builder(1).put(0, provideViewHolderProvider).build();
      // On each get, resolves the provider map into a map of instances by calling every entry's
      // provider.
      this.mapOfIntegerAndBaseViewHolderFactoryProvider = MapFactory.<Integer, BaseViewHolderFactory>create(mapOfIntegerAndProviderOfBaseViewHolderFactoryProvider);
      // Unscoped, so each injection asks the module for an adapter again and resolves the view
      // holder map again.
      this.provideCategoryListAdapterProvider = CategoryViewModule_ProvideCategoryListAdapterFactory.create(categoryViewModule, mapOfIntegerAndBaseViewHolderFactoryProvider);
      // No scope and a no-op members injector: each get constructs a new request model with
      // nothing set afterwards.
      this.categoryRequestModelProvider = CategoryRequestModel_Factory.create(MembersInjectors.<CategoryRequestModel>noOp());
      // Supplies the fragment injector with four providers: presenter, list adapter, language and
      // request model.
      this.categoryFragmentMembersInjector = CategoryFragment_MembersInjector.create(provideCategoriesPresenterImplProvider, provideCategoryListAdapterProvider, provideLanguageProvider, categoryRequestModelProvider);
    }

    @Override
    public void inject(CategoryFragment categoryFragment) {  
      // Assigns the fragment's injected members from those providers. Repeated calls on one child
      // reuse the scoped presenter, but ask the adapter, language and request-model providers
      // again.
      categoryFragmentMembersInjector.injectMembers(categoryFragment);
    }
  }
}
