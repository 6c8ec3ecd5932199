/*
 * Builds the object graph for the onboarding flow. A root component holds the app-wide providers:
 * context, preferences, database, HTTP client, OAuth, and interest and onboarding settings. It
 * hands them to child components created through plusSelectInterest and plusBootloader. The
 * Builder collects module instances and fills in defaults for the event-bus and onboarding
 * modules, and the constructor then wires every provider once in initialize, assigning each one
 * before anything that depends on it receives it. Providers wrapped in DoubleCheck hand out one
 * cached instance for the life of the component that owns them, while the unwrapped ones produce a
 * value on every get. SelectInterestFragmentComponentImpl reads the parent's fields directly, so
 * its categories and interests pipelines share the parent's database, REST adapter and OAuth
 * manager but keep their own data stores, repositories, loaders and presenters, which end up in a
 * SelectInterestsFragment.
 */
package ph.norravia.modules.onboarding.dependency;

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
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.Set;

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
import olx.modules.category.data.contract.OpenApiInterestService;
import olx.modules.category.data.datasource.CategoriesDataStoreFactory;
import olx.modules.category.data.datasource.CategoriesDataStoreFactory_Factory;
import olx.modules.category.data.datasource.GetInterestsDataStoreFactory;
import olx.modules.category.data.datasource.GetInterestsDataStoreFactory_Factory;
import olx.modules.category.data.datasource.SaveInterestsDataStoreFactory;
import olx.modules.category.data.datasource.SaveInterestsDataStoreFactory_Factory;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.data.models.request.CategoryRequestModel_Factory;
import olx.modules.category.data.models.request.InterestsRequestModel;
import olx.modules.category.data.models.request.InterestsRequestModel_Factory;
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
import olx.modules.category.dependency.modules.GetCategoriesModule;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesCloudDataStoreFactory;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesDataMapperFactory;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesLoaderFactory;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesOfflineDataStoreFactory;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesPresenterImplFactory;
import olx.modules.category.dependency.modules.GetCategoriesModule_ProvideCategoriesRepositoryFactory;
import olx.modules.category.dependency.modules.GetCategoryModule;
import olx.modules.category.dependency.modules.GetCategoryModule_ProvideCategoryDataMapperFactory;
import olx.modules.category.dependency.modules.GetInterestsModule;
import olx.modules.category.dependency.modules.GetInterestsModule_ProvideGetInterestsCloudDataStoreFactory;
import olx.modules.category.dependency.modules.GetInterestsModule_ProvideGetInterestsDataMapperFactory;
import olx.modules.category.dependency.modules.GetInterestsModule_ProvideGetInterestsLoaderFactory;
import olx.modules.category.dependency.modules.GetInterestsModule_ProvideGetInterestsPresenterImplFactory;
import olx.modules.category.dependency.modules.GetInterestsModule_ProvideGetInterestsRepositoryFactory;
import olx.modules.category.dependency.modules.InterestsModule;
import olx.modules.category.dependency.modules.InterestsModule_ProvideCategoryServiceFactory;
import olx.modules.category.dependency.modules.InterestsModule_ProvideInterestsApiVersionFactory;
import olx.modules.category.dependency.modules.InterestsModule_ProvideInterestsCacheFactory;
import olx.modules.category.dependency.modules.SaveInterestsModule;
import olx.modules.category.dependency.modules.SaveInterestsModule_ProvideSaveInterestsCloudDataStoreFactory;
import olx.modules.category.dependency.modules.SaveInterestsModule_ProvideSaveInterestsDataMapperFactory;
import olx.modules.category.dependency.modules.SaveInterestsModule_ProvideSaveInterestsLoaderFactory;
import olx.modules.category.dependency.modules.SaveInterestsModule_ProvideSaveInterestsPresenterImplFactory;
import olx.modules.category.dependency.modules.SaveInterestsModule_ProvideSaveInterestsRepositoryFactory;
import olx.modules.category.domain.interactor.CategoriesLoader;
import olx.modules.category.domain.interactor.GetInterestsLoader;
import olx.modules.category.domain.interactor.SaveInterestsLoader;
import olx.modules.category.domain.repository.CategoriesRepository;
import olx.modules.category.domain.repository.GetInterestsRepository;
import olx.modules.category.domain.repository.SaveInterestsRepository;
import olx.modules.category.presentation.presenter.CategoriesPresenter;
import olx.modules.category.presentation.presenter.GetInterestsPresenter;
import olx.modules.category.presentation.presenter.SaveInterestsPresenter;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.OpenApiModule_ProvideAdapterFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideApiClientFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideCookieJarFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory;
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;
import olx.presentation.dependency.modules.ActivityModule_ProvideActivityFactory;
import olx.presentation.dependency.modules.EventBusModule;
import olx.presentation.dependency.modules.EventBusModule_ProvideEventBusFactory;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthManagerFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthServiceFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthService;
import ph.norravia.modules.onboarding.presentation.views.fragments.SelectInterestsFragment;
import ph.norravia.modules.onboarding.presentation.views.fragments.SelectInterestsFragment_MembersInjector;

import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Instances come only from Builder.build, because the constructor is private and every field is
 * filled by initialize before the object escapes.
 */
public final class DaggerOnboardingComponent implements OnboardingComponent {
  /**
   * Calls back into the AppComponent on each get. The shared preferences, cookie jar and all three
   * data-store factories in the child component are built from it.
   */
  private Provider<Context> contextProvider;

  /**
   * Read through the unscoped preference chain, so the token preference is looked up again on each
   * get. Both the OAuth interceptor and the OAuth manager are built from this same provider.
   */
  private Provider<Preference<String>> provideAccessTokenDataProvider;

  /**
   * Scoped to this component, so the category, interest and OAuth services below are all created
   * from one adapter, and through it from one HTTP client.
   */
  private Provider<RestAdapter> provideAdapterProvider;

  private Provider<Client> provideApiClientProvider;

  private Provider<Integer> provideCacheExpireInSecondsProvider;

  private Provider<String> provideCategoryApiVersionProvider;

  private Provider<OpenApiCategoryService> provideCategoryServiceProvider;

  private Provider<OpenApiInterestService> provideInterestServiceProvider;

  private Provider<CookieJar> provideCookieJarProvider;

  /**
   * The helper and the database are scoped, so at most one of each exists per root component.
   * Every child component shares them through the outer-instance reference.
   */
  private Provider<SQLiteOpenHelper> provideDatabaseHelperProvider;

  private Provider<String> provideDatabaseNameProvider;

  private Provider<SQLiteDatabase> provideDatabaseProvider;

  private Provider<Integer> provideDatabaseVersionProvider;

  private Provider<EventBus> provideEventBusProvider;

  /**
   * This and the icon map, minimum and maximum providers are consumed only by the fragment members
   * injector in the child component.
   */
  private Provider<Set<Integer>> provideExcludedCategoryIdsProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<String> provideInterestsApiVersionProvider;

  private Provider<CacheableResponse> provideInterestsCacheProvider;

  private Provider<Map<Integer, OnboardingModule.InterestIcon>> provideInterestsIconMapProvider;

  private Provider<Preference<String>> provideLanguageProvider;

  private Provider<Integer> provideMaximumInterestsProvider;

  private Provider<Integer> provideMinimumInterestsProvider;

  private Provider<String> provideOAuthApiVersionProvider;

  private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;

  private Provider<OAuthManager> provideOAuthManagerProvider;

  private Provider<OlxPhOAuthService> provideOAuthServiceProvider;

  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<Integer> provideOfflineCategoryResourceProvider;

  private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;

  private Provider<ApiToDataMapper> provideOpenApiBadRequestDataMapperProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * The assert runs only when assertions are enabled. build() always passes itself here, so the
   * non-null condition holds on the one path that reaches this constructor.
   */
  private DaggerOnboardingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider field exactly once. Order matters because each create(...) call keeps
   * the provider reference it is handed at that moment. A field passed before it is assigned would
   * be captured as null and would fail only later, at get time. For example,
   * provideDatabaseProvider must follow provideDatabaseHelperProvider, which must follow the name
   * and version providers. Builder fields are read directly; build() has already guaranteed that
   * all of them are non-null.
   */
  private void initialize(final Builder builder) {
    // The anonymous factory captures the AppComponent when initialize runs. Each get() asks it for
    // the context again, and a null result throws NullPointerException with the message below
    // instead of passing null into the preference or cookie-jar providers.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Name and version are unscoped, but their only consumer is the scoped helper. In practice
    // they are read once per root component, when the helper is first created.
    this.provideDatabaseNameProvider =
        DatabaseModule_ProvideDatabaseNameFactory.create(builder.databaseModule);
    this.provideDatabaseVersionProvider =
        DatabaseModule_ProvideDatabaseVersionFactory.create(builder.databaseModule);
    // The first get() on the database provider creates the helper, which in turn reads the name
    // and version. The database is opened through that helper, and every later call, from this
    // component or any child, returns the same helper and database.
    this.provideDatabaseHelperProvider =
        DoubleCheck.provider(
            CategoryModule_ProvideDatabaseHelperFactory.create(
                builder.categoryModule,
                provideDatabaseNameProvider,
                provideDatabaseVersionProvider));
    this.provideDatabaseProvider =
        DoubleCheck.provider(
            CategoryModule_ProvideDatabaseFactory.create(
                builder.categoryModule, provideDatabaseHelperProvider));
    // None of the three preference providers is scoped. Each get() on language or access token
    // walks back through this chain and asks the data module again for SharedPreferences and
    // OlxSharedPreferences, starting from the AppComponent's context.
    this.provideSharedPreferencesProvider =
        DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, contextProvider);
    this.provideOlxSharedPreferencesProvider =
        DataModule_ProvideOlxSharedPreferencesFactory.create(
            builder.dataModule, provideSharedPreferencesProvider);
    this.provideLanguageProvider =
        DataModule_ProvideLanguageFactory.create(
            builder.dataModule, provideOlxSharedPreferencesProvider);
    // The expiry seconds and the category API version are scoped constants from the category
    // module. The child uses them for the category cache and the categories cloud store.
    this.provideCacheExpireInSecondsProvider =
        DoubleCheck.provider(
            CategoryModule_ProvideCacheExpireInSecondsFactory.create(builder.categoryModule));
    this.provideCategoryApiVersionProvider =
        DoubleCheck.provider(
            CategoryModule_ProvideCategoryApiVersionFactory.create(builder.categoryModule));
    // The cookie jar is scoped and built from the context. Because the client and adapter are
    // scoped too, every request from this component goes through this one jar.
    this.provideCookieJarProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideCookieJarFactory.create(builder.openApiModule, contextProvider));
    this.provideAccessTokenDataProvider =
        DataModule_ProvideAccessTokenDataFactory.create(
            builder.dataModule, provideOlxSharedPreferencesProvider);
    // The interceptor is built from the access-token provider, so the client made next carries it
    // on every call it sends.
    this.provideOAuthInterceptorProvider =
        DoubleCheck.provider(
            OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory.create(
                builder.olxPhOAuthApiModule, provideAccessTokenDataProvider));
    // The client combines the cookie jar and the OAuth interceptor. The adapter wraps that client,
    // and both are scoped, so the category, OAuth and interest services share one client, one jar
    // and one interceptor.
    this.provideApiClientProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideApiClientFactory.create(
                builder.openApiModule, provideCookieJarProvider, provideOAuthInterceptorProvider));
    this.provideAdapterProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideAdapterFactory.create(
                builder.openApiModule, provideApiClientProvider));
    // The category service and the OAuth service come from the same scoped adapter. Each is
    // created once on first use.
    this.provideCategoryServiceProvider =
        DoubleCheck.provider(
            CategoryModule_ProvideCategoryServiceFactory.create(
                builder.categoryModule, provideAdapterProvider));
    this.provideOAuthServiceProvider =
        DoubleCheck.provider(
            OlxPhOAuthApiModule_ProvideOAuthServiceFactory.create(
                builder.olxPhOAuthApiModule, provideAdapterProvider));
    this.provideOAuthApiVersionProvider =
        DoubleCheck.provider(
            OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory.create(builder.olxPhOAuthApiModule));
    // Gson is unscoped, but its only consumer is the scoped OAuth manager, so in practice one
    // instance is used per root component.
    this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);
    // The manager combines the OAuth service, the OAuth API version, Gson and the access-token
    // preference. Being scoped, the same manager reaches all three cloud data stores in every
    // child component.
    this.provideOAuthManagerProvider =
        DoubleCheck.provider(
            OlxPhOAuthApiModule_ProvideOAuthManagerFactory.create(
                builder.olxPhOAuthApiModule,
                provideOAuthServiceProvider,
                provideOAuthApiVersionProvider,
                provideGsonProvider,
                provideAccessTokenDataProvider));
    // One bad-request mapper serves the categories, save-interests and get-interests cloud stores
    // alike.
    this.provideOpenApiBadRequestDataMapperProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory.create(builder.openApiModule));
    // The object mapper and the offline category resource feed only the offline categories data
    // store in the child component.
    this.provideObjectMapperProvider =
        DoubleCheck.provider(
            CategoryModule_ProvideObjectMapperFactory.create(builder.categoryModule));
    this.provideOfflineCategoryResourceProvider =
        DoubleCheck.provider(
            CategoryModule_ProvideOfflineCategoryResourceFactory.create(builder.categoryModule));
    // The interests API version, cache and service are scoped here and shared by the
    // save-interests and get-interests cloud stores. The cache is backed by OlxSharedPreferences
    // rather than by the database.
    this.provideInterestsApiVersionProvider =
        DoubleCheck.provider(
            InterestsModule_ProvideInterestsApiVersionFactory.create(builder.interestsModule));
    this.provideInterestsCacheProvider =
        DoubleCheck.provider(
            InterestsModule_ProvideInterestsCacheFactory.create(
                builder.interestsModule, provideOlxSharedPreferencesProvider));
    // The module method is called provideCategoryService but yields an OpenApiInterestService
    // built from the shared adapter. It is kept under the interest-service field.
    this.provideInterestServiceProvider =
        DoubleCheck.provider(
            InterestsModule_ProvideCategoryServiceFactory.create(
                builder.interestsModule, provideAdapterProvider));
    // Scoped, so one bus per root component. Only the save-interests repository in the child
    // receives it.
    this.provideEventBusProvider =
        DoubleCheck.provider(EventBusModule_ProvideEventBusFactory.create(builder.eventBusModule));
    // The interest settings come from the onboarding module and are computed once each because
    // they are scoped. If the builder got no onboarding module, they come from the default
    // instance that build() creates.
    this.provideInterestsIconMapProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvideInterestsIconMapFactory.create(builder.onboardingModule));
    this.provideMinimumInterestsProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvideMinimumInterestsFactory.create(builder.onboardingModule));
    this.provideMaximumInterestsProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvideMaximumInterestsFactory.create(builder.onboardingModule));
    this.provideExcludedCategoryIdsProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvideExcludedCategoryIdsFactory.create(builder.onboardingModule));
  }

  /**
   * Each call creates a new child with its own scoped providers. Two calls give two separate
   * presenter sets, while both still share this component's OAuth manager, database and adapter. A
   * null module argument throws NullPointerException from the child constructor.
   */
  @Override
  public SelectInterestFragmentComponent plusSelectInterest(
      ActivityModule activityModule,
      CategoryCacheModule categoryCacheModule,
      GetCategoryModule getCategoryModule,
      GetCategoriesModule getCategoriesModule,
      GetInterestsModule getInterestsModule,
      SaveInterestsModule saveInterestsModule) {
    return new SelectInterestFragmentComponentImpl(
        activityModule,
        categoryCacheModule,
        getCategoryModule,
        getCategoriesModule,
        getInterestsModule,
        saveInterestsModule);
  }

  /**
   * Each call returns a new bootloader child. A null ActivityModule throws NullPointerException
   * from its constructor.
   */
  @Override
  public BootloaderComponent plusBootloader(ActivityModule activityModule) {
    return new BootloaderComponentImpl(activityModule);
  }

  /**
   * The setters reject null right away and return the builder for chaining. Calling a setter again
   * replaces the module stored earlier.
   */
  public static final class Builder {
    private OpenApiModule openApiModule;

    private DataModule dataModule;

    private OlxPhOAuthApiModule olxPhOAuthApiModule;

    private DatabaseModule databaseModule;

    private InterestsModule interestsModule;

    private CategoryModule categoryModule;

    private EventBusModule eventBusModule;

    private OnboardingModule onboardingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in a fixed order, and the first missing required module throws
     * IllegalStateException with its canonical class name. For example, if both databaseModule and
     * categoryModule are unset, the message names DatabaseModule only. Seven inputs are mandatory;
     * EventBusModule and OnboardingModule fall back to no-argument instances.
     */
    public OnboardingComponent build() {
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName()
            + " must be set");
      }
      if (categoryModule == null) {
        throw new IllegalStateException(CategoryModule.class.getCanonicalName()
            + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (openApiModule == null) {
        throw new IllegalStateException(OpenApiModule.class.getCanonicalName()
            + " must be set");
      }
      if (olxPhOAuthApiModule == null) {
        throw new IllegalStateException(OlxPhOAuthApiModule.class.getCanonicalName()
            + " must be set");
      }
      if (interestsModule == null) {
        throw new IllegalStateException(InterestsModule.class.getCanonicalName()
            + " must be set");
      }
      // The defaults are assigned before the AppComponent check. A build that then fails on a
      // missing AppComponent still leaves these defaults stored on the builder.
      if (eventBusModule == null) {
        this.eventBusModule = new EventBusModule();
      }
      if (onboardingModule == null) {
        this.onboardingModule = new OnboardingModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      // The builder itself is passed in, and initialize reads its module fields, all of which are
      // non-null at this point.
      return new DaggerOnboardingComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module, so an unset module
     * is only ever caught by build(), never stored as null.
     */
    public Builder openApiModule(OpenApiModule openApiModule) {
      this.openApiModule = Preconditions.checkNotNull(openApiModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder olxPhOAuthApiModule(OlxPhOAuthApiModule olxPhOAuthApiModule) {
      this.olxPhOAuthApiModule = Preconditions.checkNotNull(olxPhOAuthApiModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder interestsModule(InterestsModule interestsModule) {
      this.interestsModule = Preconditions.checkNotNull(interestsModule);
      return this;
    }

    public Builder categoryModule(CategoryModule categoryModule) {
      this.categoryModule = Preconditions.checkNotNull(categoryModule);
      return this;
    }

    public Builder eventBusModule(EventBusModule eventBusModule) {
      this.eventBusModule = Preconditions.checkNotNull(eventBusModule);
      return this;
    }

    public Builder onboardingModule(OnboardingModule onboardingModule) {
      this.onboardingModule = Preconditions.checkNotNull(onboardingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Scoped providers in this class live as long as this child instance. Providers it reads through
   * DaggerOnboardingComponent.this keep the parent's lifetime and are shared with every sibling
   * child.
   */
  private final class SelectInterestFragmentComponentImpl
      implements SelectInterestFragmentComponent {
    private Provider<CacheableResponse> provideCategoryCacheProvider;

    private Provider<DataSource> provideCategoryDataSourceProvider;

    private Provider<DataSource> provideParameterDataSourceProvider;

    private Provider<ApiToDataMapper> provideCategoryDataMapperProvider;

    private Provider<ApiToDataMapper> provideCategoriesDataMapperProvider;

    private Provider<DataStore> provideCategoriesCloudDataStoreProvider;

    private Provider<DataStore> provideCategoriesOfflineDataStoreProvider;

    private Provider<Activity> provideActivityProvider;

    private Provider<CategoriesDataStoreFactory> categoriesDataStoreFactoryProvider;

    private Provider<CategoriesRepository> provideCategoriesRepositoryProvider;

    private Provider<CategoriesLoader> provideCategoriesLoaderProvider;

    private Provider<CategoriesPresenter> provideCategoriesPresenterImplProvider;

    private Provider<ApiToDataMapper> provideSaveInterestsDataMapperProvider;

    private Provider<DataStore> provideSaveInterestsCloudDataStoreProvider;

    private Provider<SaveInterestsDataStoreFactory> saveInterestsDataStoreFactoryProvider;

    private Provider<SaveInterestsRepository> provideSaveInterestsRepositoryProvider;

    private Provider<SaveInterestsLoader> provideSaveInterestsLoaderProvider;

    private Provider<SaveInterestsPresenter> provideSaveInterestsPresenterImplProvider;

    private Provider<ApiToDataMapper> provideGetInterestsDataMapperProvider;

    private Provider<DataStore> provideGetInterestsCloudDataStoreProvider;

    private Provider<GetInterestsDataStoreFactory> getInterestsDataStoreFactoryProvider;

    private Provider<GetInterestsRepository> provideGetInterestsRepositoryProvider;

    private Provider<GetInterestsLoader> provideGetInterestsLoaderProvider;

    private Provider<GetInterestsPresenter> provideGetInterestsPresenterImplProvider;

    private Provider<InterestsRequestModel> interestsRequestModelProvider;

    private Provider<CategoryRequestModel> categoryRequestModelProvider;

    private MembersInjector<SelectInterestsFragment> selectInterestsFragmentMembersInjector;

    /**
     * The six modules are null-checked and stored before initialize, which passes them to the
     * module factories.
     */
    private final ActivityModule activityModule;

    private final CategoryCacheModule categoryCacheModule;

    private final GetCategoryModule getCategoryModule;

    private final GetCategoriesModule getCategoriesModule;

    private final GetInterestsModule getInterestsModule;

    private final SaveInterestsModule saveInterestsModule;

    /**
     * All six modules are checked before initialize runs, so none of the factories below is handed
     * a null module.
     */
    private SelectInterestFragmentComponentImpl(
        ActivityModule activityModule,
        CategoryCacheModule categoryCacheModule,
        GetCategoryModule getCategoryModule,
        GetCategoriesModule getCategoriesModule,
        GetInterestsModule getInterestsModule,
        SaveInterestsModule saveInterestsModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      this.categoryCacheModule = Preconditions.checkNotNull(categoryCacheModule);
      this.getCategoryModule = Preconditions.checkNotNull(getCategoryModule);
      this.getCategoriesModule = Preconditions.checkNotNull(getCategoriesModule);
      this.getInterestsModule = Preconditions.checkNotNull(getInterestsModule);
      this.saveInterestsModule = Preconditions.checkNotNull(saveInterestsModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The Activity provider is unscoped, so the activity module is asked again each time a
      // scoped cloud store, offline store or loader is first created.
      this.provideActivityProvider =
          ActivityModule_ProvideActivityFactory.create(activityModule);
      // The parameter source uses the parent's database and language. The category source builds
      // on it, and the category cache combines the category source with the parent's expiry
      // seconds. All three are scoped to this child.
      this.provideParameterDataSourceProvider =
          DoubleCheck.provider(
              CategoryCacheModule_ProvideParameterDataSourceFactory.create(
                  categoryCacheModule,
                  DaggerOnboardingComponent.this.provideDatabaseProvider,
                  DaggerOnboardingComponent.this.provideLanguageProvider));
      this.provideCategoryDataSourceProvider =
          DoubleCheck.provider(
              CategoryCacheModule_ProvideCategoryDataSourceFactory.create(
                  categoryCacheModule,
                  DaggerOnboardingComponent.this.provideDatabaseProvider,
                  provideParameterDataSourceProvider,
                  DaggerOnboardingComponent.this.provideLanguageProvider));
      this.provideCategoryCacheProvider =
          DoubleCheck.provider(
              CategoryCacheModule_ProvideCategoryCacheFactory.create(
                  categoryCacheModule,
                  provideCategoryDataSourceProvider,
                  DaggerOnboardingComponent.this.provideCacheExpireInSecondsProvider));
      // The categories mapper wraps the single-category mapper, which depends on the language
      // preference.
      this.provideCategoryDataMapperProvider =
          DoubleCheck.provider(
              GetCategoryModule_ProvideCategoryDataMapperFactory.create(
                  getCategoryModule, DaggerOnboardingComponent.this.provideLanguageProvider));
      this.provideCategoriesDataMapperProvider =
          DoubleCheck.provider(
              GetCategoriesModule_ProvideCategoriesDataMapperFactory.create(
                  getCategoriesModule, provideCategoryDataMapperProvider));
      // The cloud store uses the parent's API version, category service, OAuth manager and
      // bad-request mapper together with this child's cache and categories mapper.
      this.provideCategoriesCloudDataStoreProvider =
          DoubleCheck.provider(
              GetCategoriesModule_ProvideCategoriesCloudDataStoreFactory.create(
                  getCategoriesModule,
                  provideActivityProvider,
                  DaggerOnboardingComponent.this.provideCategoryApiVersionProvider,
                  DaggerOnboardingComponent.this.provideCategoryServiceProvider,
                  provideCategoryCacheProvider,
                  DaggerOnboardingComponent.this.provideOAuthManagerProvider,
                  provideCategoriesDataMapperProvider,
                  DaggerOnboardingComponent.this.provideOpenApiBadRequestDataMapperProvider));
      // The offline store reads the parent's offline category resource with the parent's object
      // mapper. It shares the same category cache and mapper as the cloud store.
      this.provideCategoriesOfflineDataStoreProvider =
          DoubleCheck.provider(
              GetCategoriesModule_ProvideCategoriesOfflineDataStoreFactory.create(
                  getCategoriesModule,
                  provideActivityProvider,
                  DaggerOnboardingComponent.this.provideObjectMapperProvider,
                  provideCategoriesDataMapperProvider,
                  provideCategoryCacheProvider,
                  DaggerOnboardingComponent.this.provideOfflineCategoryResourceProvider));
      // Unscoped: a new factory is built on each get. Its only consumer is the scoped repository,
      // so one factory exists per child. The noOp injector means nothing is injected into the
      // factory after construction. It receives the cache and both stores, so the choice between
      // cloud and offline data is made inside the factory.
      this.categoriesDataStoreFactoryProvider =
          CategoriesDataStoreFactory_Factory.create(
              MembersInjectors.<CategoriesDataStoreFactory>noOp(),
              DaggerOnboardingComponent.this.contextProvider,
              provideCategoryCacheProvider,
              provideCategoriesCloudDataStoreProvider,
              provideCategoriesOfflineDataStoreProvider);
      // The repository, loader and presenter are scoped, so every fragment injected through the
      // same child gets the same presenter and the same underlying loader and repository.
      this.provideCategoriesRepositoryProvider =
          DoubleCheck.provider(
              GetCategoriesModule_ProvideCategoriesRepositoryFactory.create(
                  getCategoriesModule, categoriesDataStoreFactoryProvider));
      this.provideCategoriesLoaderProvider =
          DoubleCheck.provider(
              GetCategoriesModule_ProvideCategoriesLoaderFactory.create(
                  getCategoriesModule, provideActivityProvider,
                  provideCategoriesRepositoryProvider));
      this.provideCategoriesPresenterImplProvider =
          DoubleCheck.provider(
              GetCategoriesModule_ProvideCategoriesPresenterImplFactory.create(
                  getCategoriesModule, provideCategoriesLoaderProvider));
      // The save-interests mapper is built by the module with no other inputs.
      this.provideSaveInterestsDataMapperProvider =
          DoubleCheck.provider(
              SaveInterestsModule_ProvideSaveInterestsDataMapperFactory.create(
                  saveInterestsModule));
      // The store draws on the parent's interests API version, cache, service, OAuth manager and
      // bad-request mapper.
      this.provideSaveInterestsCloudDataStoreProvider =
          DoubleCheck.provider(
              SaveInterestsModule_ProvideSaveInterestsCloudDataStoreFactory.create(
                  saveInterestsModule,
                  provideActivityProvider,
                  DaggerOnboardingComponent.this.provideInterestsApiVersionProvider,
                  DaggerOnboardingComponent.this.provideInterestsCacheProvider,
                  DaggerOnboardingComponent.this.provideInterestServiceProvider,
                  DaggerOnboardingComponent.this.provideOAuthManagerProvider,
                  provideSaveInterestsDataMapperProvider,
                  DaggerOnboardingComponent.this.provideOpenApiBadRequestDataMapperProvider));
      // Only a cloud store is supplied here, unlike the categories factory, which also receives an
      // offline store and the cache.
      this.saveInterestsDataStoreFactoryProvider =
          SaveInterestsDataStoreFactory_Factory.create(
              MembersInjectors.<SaveInterestsDataStoreFactory>noOp(),
              DaggerOnboardingComponent.this.contextProvider,
              provideSaveInterestsCloudDataStoreProvider);
      // The save repository is the one node in this child that receives the parent's event bus.
      this.provideSaveInterestsRepositoryProvider =
          DoubleCheck.provider(
              SaveInterestsModule_ProvideSaveInterestsRepositoryFactory.create(
                  saveInterestsModule,
                  saveInterestsDataStoreFactoryProvider,
                  DaggerOnboardingComponent.this.provideEventBusProvider));
      this.provideSaveInterestsLoaderProvider =
          DoubleCheck.provider(
              SaveInterestsModule_ProvideSaveInterestsLoaderFactory.create(
                  saveInterestsModule,
                  provideActivityProvider,
                  provideSaveInterestsRepositoryProvider));
      this.provideSaveInterestsPresenterImplProvider =
          DoubleCheck.provider(
              SaveInterestsModule_ProvideSaveInterestsPresenterImplFactory.create(
                  saveInterestsModule, provideSaveInterestsLoaderProvider));
      // The get-interests pipeline mirrors the save pipeline, with its own mapper and cloud store
      // over the same parent interest providers. Its repository receives no event bus.
      this.provideGetInterestsDataMapperProvider =
          DoubleCheck.provider(
              GetInterestsModule_ProvideGetInterestsDataMapperFactory.create(
                  getInterestsModule));
      this.provideGetInterestsCloudDataStoreProvider =
          DoubleCheck.provider(
              GetInterestsModule_ProvideGetInterestsCloudDataStoreFactory.create(
                  getInterestsModule,
                  provideActivityProvider,
                  DaggerOnboardingComponent.this.provideInterestsApiVersionProvider,
                  DaggerOnboardingComponent.this.provideInterestsCacheProvider,
                  DaggerOnboardingComponent.this.provideInterestServiceProvider,
                  DaggerOnboardingComponent.this.provideOAuthManagerProvider,
                  provideGetInterestsDataMapperProvider,
                  DaggerOnboardingComponent.this.provideOpenApiBadRequestDataMapperProvider));
      this.getInterestsDataStoreFactoryProvider =
          GetInterestsDataStoreFactory_Factory.create(
              MembersInjectors.<GetInterestsDataStoreFactory>noOp(),
              DaggerOnboardingComponent.this.contextProvider,
              provideGetInterestsCloudDataStoreProvider);
      this.provideGetInterestsRepositoryProvider =
          DoubleCheck.provider(
              GetInterestsModule_ProvideGetInterestsRepositoryFactory.create(
                  getInterestsModule, getInterestsDataStoreFactoryProvider));
      this.provideGetInterestsLoaderProvider =
          DoubleCheck.provider(
              GetInterestsModule_ProvideGetInterestsLoaderFactory.create(
                  getInterestsModule,
                  provideActivityProvider,
                  provideGetInterestsRepositoryProvider));
      this.provideGetInterestsPresenterImplProvider =
          DoubleCheck.provider(
              GetInterestsModule_ProvideGetInterestsPresenterImplFactory.create(
                  getInterestsModule, provideGetInterestsLoaderProvider));
      // The request models are unscoped, so every injectMembers call gets new request model
      // instances rather than shared ones.
      this.interestsRequestModelProvider =
          InterestsRequestModel_Factory.create(MembersInjectors.<InterestsRequestModel>noOp());
      this.categoryRequestModelProvider =
          CategoryRequestModel_Factory.create(MembersInjectors.<CategoryRequestModel>noOp());
      // Nine providers are handed to the fragment injector: this child's three scoped presenters,
      // the two unscoped request models, and the parent's icon map, minimum and maximum interests,
      // and excluded category ids.
      this.selectInterestsFragmentMembersInjector =
          SelectInterestsFragment_MembersInjector.create(
              provideCategoriesPresenterImplProvider,
              provideSaveInterestsPresenterImplProvider,
              provideGetInterestsPresenterImplProvider,
              interestsRequestModelProvider,
              categoryRequestModelProvider,
              DaggerOnboardingComponent.this.provideInterestsIconMapProvider,
              DaggerOnboardingComponent.this.provideMinimumInterestsProvider,
              DaggerOnboardingComponent.this.provideMaximumInterestsProvider,
              DaggerOnboardingComponent.this.provideExcludedCategoryIdsProvider);
    }

    /**
     * Injecting the same fragment twice through this child sets the same three presenters again
     * but new request model instances.
     */
    @Override
    public void inject(SelectInterestsFragment selectInterestsFragment) {
      selectInterestsFragmentMembersInjector.injectMembers(selectInterestsFragment);
    }
  }

  /**
   * Holds only the null-checked ActivityModule; it creates no providers of its own.
   */
  private final class BootloaderComponentImpl implements BootloaderComponent {
    private final ActivityModule activityModule;

    private BootloaderComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
    }
  }
}
