/*
 * Builds and wires a dependency-injection graph: the Builder gathers six required modules, build
 * checks them and constructs the component, and initialize turns each module into a Provider held
 * in a field. Providers wrapped in DoubleCheck hand out one cached instance for the component's
 * life, while the others call their module method on every get. The two inner subcomponent classes
 * are created anew on each call to the plus methods and take their own modules. They read the
 * outer providers directly, so cached values such as the job manager are shared by every
 * subcomponent of one app component.
 */
package ph.norravia.dependency;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.lapism.searchview.SearchAdapter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.DataModule;
import olx.data.DataModule_ProvideSharedPreferencesFactory;
import olx.data.net.ApiConfig;
import olx.data.net.ApiModule;
import olx.data.net.ApiModule_ProvideApiConfigFactory;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.dependency.GeolocationModule;
import olx.modules.geolocation.dependency.GeolocationModule_ProvideLastLocationCacheFactory;
import olx.modules.openapi.data.OpenApiConfig;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.OpenApiModule_ProvideConfigFactory;
import olx.presentation.ActivityCallback;
import olx.presentation.BaseActivity;
import olx.presentation.BaseActivity_MembersInjector;
import olx.presentation.dependency.modules.ActivityModule;
import olx.presentation.dependency.modules.ActivityModule_ProvideActivityFactory;
import olx.presentation.dependency.modules.AppModule;
import olx.presentation.dependency.modules.AppModule_ProvideActivityCallbacksFactory;
import olx.presentation.dependency.modules.AppModule_ProvideAppContextFactory;
import olx.presentation.dependency.modules.EventBusModule;

import ph.norravia.activities.MainActivity;
import ph.norravia.activities.MainActivity_MembersInjector;
import ph.norravia.adapters.searchview.SearchViewHandler;
import ph.norravia.dependency.debug.DebugFragment;
import ph.norravia.dependency.debug.DebugFragment_MembersInjector;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.dependency.searchview.AdSearchModule;
import ph.norravia.dependency.searchview.AdSearchModule_ProvideAdSuggestionsTaskFactory;
import ph.norravia.dependency.searchview.AdSearchModule_ProvideSearchAdapterFactory;
import ph.norravia.dependency.searchview.AdSearchModule_ProvideSearchViewHandlerFactory;
import ph.norravia.modules.jobqueue.JobQueueModule;
import ph.norravia.modules.jobqueue.JobQueueModule_ProvideJobManagerFactory;
import ph.norravia.modules.onboarding.dependency.OnboardingBootLoaderModule;
import ph.norravia.modules.onboarding.dependency.OnboardingBootLoaderModule_ProvideBootLoaderFactory;
import ph.norravia.modules.onboarding.presentation.bootloader.OnboardingBootLoader;

import pl.velvolin.logic.tasks.SuggestionsTask;

public final class DaggerOlxAppComponent implements OlxAppComponent {
  /**
   * Not cached, so each get calls the app module again; the location cache and shared preferences
   * providers are both built on top of it.
   */
  private Provider<Context> provideAppContextProvider;

  private Provider<ActivityCallback> provideActivityCallbacksProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private Provider<ApiConfig> provideApiConfigProvider;

  private Provider<OpenApiConfig> provideConfigProvider;

  private Provider<ExternalizableCache> provideLastLocationCacheProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<JobManager> provideJobManagerProvider;

  /**
   * Reachable only through Builder.build, which has already rejected any missing module; the
   * assert itself runs only when the JVM has assertions enabled.
   */
  private DaggerOlxAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the current value of the provider fields it depends on.
   * App context must be set before the location cache and preferences providers, and activity
   * callbacks before the BaseActivity injector.
   */
  private void initialize(final Builder builder) {

    this.provideActivityCallbacksProvider =
        AppModule_ProvideActivityCallbacksFactory.create(builder.appModule);

    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(this.provideActivityCallbacksProvider);

    this.provideAppContextProvider = AppModule_ProvideAppContextFactory.create(builder.appModule);

    this.provideApiConfigProvider = ApiModule_ProvideApiConfigFactory.create(builder.apiModule);

    // DoubleCheck calls the module on the first get, then returns that same instance on every
    // later get, using locking so concurrent first calls still yield one object.
    this.provideConfigProvider =
        DoubleCheck.provider(OpenApiModule_ProvideConfigFactory.create(builder.openApiModule));

    this.provideLastLocationCacheProvider =
        DoubleCheck.provider(
            GeolocationModule_ProvideLastLocationCacheFactory.create(
                builder.geolocationModule, provideAppContextProvider));

    // Left unwrapped, so each get asks the data module for preferences again, passing the
    // application context.
    this.provideSharedPreferencesProvider =
        DataModule_ProvideSharedPreferencesFactory.create(
            builder.dataModule, provideAppContextProvider);

    // Cached once per app component; MainActivityComponentImpl reuses this exact provider, so
    // every main activity injected from the same component shares one job manager.
    this.provideJobManagerProvider =
        DoubleCheck.provider(JobQueueModule_ProvideJobManagerFactory.create(builder.jobQueueModule));
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Fills the injected members of an already-created activity with activity callbacks; nothing
    // here constructs the activity.
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public Context context() {
    return provideAppContextProvider.get();
  }

  @Override
  public ActivityCallback activityCallbacks() {
    return provideActivityCallbacksProvider.get();
  }

  @Override
  public OlxActivityComponent plusActivityComponent(ActivityModule activityModule) {
    // Each call returns a fresh subcomponent that is not cached, so two calls give two independent
    // objects.
    return new OlxActivityComponentImpl(activityModule);
  }

  @Override
  public MainActivity.MainActivityComponent plusMainActivityComponent(
      ActivityModule activityModule,
      AdSearchModule adSearchModule,
      OnboardingBootLoaderModule onboardingBootLoaderModule) {
    // The three modules are null-checked in the subcomponent constructor, which throws before any
    // of its providers is built.
    return new MainActivityComponentImpl(
        activityModule, adSearchModule, onboardingBootLoaderModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private GeolocationModule geolocationModule;

    private DataModule dataModule;

    private ApiModule apiModule;

    private OpenApiModule openApiModule;

    private JobQueueModule jobQueueModule;

    private Builder() {}

    /**
     * Checks run in a fixed order and stop at the first missing module. For example, with only
     * appModule set, the exception names ApiModule. Setters may be called in any order, and a
     * later call replaces an earlier value.
     */
    public OlxAppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      if (openApiModule == null) {
        throw new IllegalStateException(OpenApiModule.class.getCanonicalName() + " must be set");
      }
      if (geolocationModule == null) {
        throw new IllegalStateException(GeolocationModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (jobQueueModule == null) {
        throw new IllegalStateException(JobQueueModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerOlxAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException at once on null, so build never
      // sees a null module coming from a setter.
      this.appModule =
          Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder geolocationModule(GeolocationModule geolocationModule) {
      this.geolocationModule =
          Preconditions.checkNotNull(geolocationModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule =
          Preconditions.checkNotNull(dataModule);
      return this;
    }

    @Deprecated
    public Builder olxPhOAuthApiModule(OlxPhOAuthApiModule olxPhOAuthApiModule) {
      // The argument is only null-checked and then dropped; no field keeps it, so it contributes
      // nothing to the graph.
      Preconditions.checkNotNull(olxPhOAuthApiModule);
      return this;
    }

    public Builder openApiModule(OpenApiModule openApiModule) {
      this.openApiModule =
          Preconditions.checkNotNull(openApiModule);
      return this;
    }

    @Deprecated
    public Builder eventBusModule(EventBusModule eventBusModule) {
      // As with the method above, the module is checked for null but neither stored nor used by
      // the component.
      Preconditions.checkNotNull(eventBusModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule =
          Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder jobQueueModule(JobQueueModule jobQueueModule) {
      this.jobQueueModule =
          Preconditions.checkNotNull(jobQueueModule);
      return this;
    }
  }

  /**
   * Reads the outer provider fields through DaggerOlxAppComponent.this, so it relies on the outer
   * initialize having run, which holds because only the plus method creates it.
   */
  private final class OlxActivityComponentImpl implements OlxActivityComponent {
    private MembersInjector<DebugFragment> debugFragmentMembersInjector;

    private final ActivityModule activityModule;

    private OlxActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    private void initialize() {

      // The api config provider is uncached, while the open api config and last location cache are
      // DoubleCheck-wrapped. Every DebugFragment injected from one app component therefore gets
      // the same two cached objects.
      this.debugFragmentMembersInjector =
          DebugFragment_MembersInjector.create(
              DaggerOlxAppComponent.this.provideApiConfigProvider,
              DaggerOlxAppComponent.this.provideConfigProvider,
              DaggerOlxAppComponent.this.provideLastLocationCacheProvider);
    }

    @Override
    public void inject(DebugFragment debugFragment) {
      debugFragmentMembersInjector.injectMembers(debugFragment);
    }
  }

  /**
   * Its DoubleCheck caches live per instance. The search adapter and search view handler are
   * single within one MainActivityComponentImpl but differ between separate
   * plusMainActivityComponent calls.
   */
  private final class MainActivityComponentImpl implements MainActivity.MainActivityComponent {
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private Provider<Activity> provideActivityProvider;

    private Provider<OnboardingBootLoader> provideBootLoaderProvider;

    private Provider<SuggestionsTask> provideAdSuggestionsTaskProvider;

    private Provider<SearchAdapter> provideSearchAdapterProvider;

    private Provider<SearchViewHandler> provideSearchViewHandlerProvider;

    private final ActivityModule activityModule;

    private final AdSearchModule adSearchModule;

    private final OnboardingBootLoaderModule onboardingBootLoaderModule;

    private MainActivityComponentImpl(
        ActivityModule activityModule,
        AdSearchModule adSearchModule,
        OnboardingBootLoaderModule onboardingBootLoaderModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      this.adSearchModule = Preconditions.checkNotNull(adSearchModule);
      this.onboardingBootLoaderModule = Preconditions.checkNotNull(onboardingBootLoaderModule);
      initialize();
    }

    private void initialize() {

      // Set first because the boot loader factory below takes this provider.
      this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(activityModule);

      this.provideBootLoaderProvider =
          OnboardingBootLoaderModule_ProvideBootLoaderFactory.create(
              onboardingBootLoaderModule,
              provideActivityProvider,
              DaggerOlxAppComponent.this.provideSharedPreferencesProvider);

      // Not cached, so the handler factory receives a provider that can yield a new suggestions
      // task on each get.
      this.provideAdSuggestionsTaskProvider =
          AdSearchModule_ProvideAdSuggestionsTaskFactory.create(adSearchModule);

      this.provideSearchAdapterProvider =
          DoubleCheck.provider(AdSearchModule_ProvideSearchAdapterFactory.create(adSearchModule));

      // Depends on both providers above, so they must be assigned first. Its own caching means the
      // handler is built only once even across repeated injections.
      this.provideSearchViewHandlerProvider =
          DoubleCheck.provider(
              AdSearchModule_ProvideSearchViewHandlerFactory.create(
                  adSearchModule, provideAdSuggestionsTaskProvider, provideSearchAdapterProvider));

      // Built last because it takes the boot loader, search view handler and shared job manager
      // providers, all of which must already be assigned.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              provideBootLoaderProvider,
              provideSearchViewHandlerProvider,
              DaggerOlxAppComponent.this.provideJobManagerProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      // Assigns into an existing MainActivity. Injecting again from the same subcomponent reuses
      // the cached handler but asks the boot loader module for a fresh instance.
      mainActivityMembersInjector.injectMembers(mainActivity);
    }
  }
}
