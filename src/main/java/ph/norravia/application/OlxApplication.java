/*
 * Starts the application and builds its dependency graph. onCreate runs the inherited setup, then
 * wires every Dagger component through initializeInjector, and only then starts the SDKs and the
 * Apollo client. initializeInjector creates the modules once and passes the same instances into a
 * root app component and into each feature component built on top of it. The components are kept
 * in fields and handed out through typed getters and through getComponent, which matches on exact
 * class. The routing objects are not Dagger components; they are created lazily on first request.
 */
package ph.norravia.application;

import android.content.Context;

import com.facebook.stetho.Stetho;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.solrarel.clm.util.StringUtils;
import com.syletia.apollo.Apollo;
import com.syletia.apollo.ApolloConfig;
import com.syletia.apollo.domain.SiteCodeProvider;

import de.greenrobot.event.EventBus;

import io.branch.referral.Branch;

import olx.data.DataModule;
import olx.data.dependency.modules.DatabaseModule;
import olx.data.net.ApiConfig;
import olx.data.net.ApiModule;
import olx.data.preferences.OlxSharedPreferences;
import olx.modules.boost.dependency.BaseBoostComponent;
import olx.modules.boost.dependency.BoostModule;
import olx.modules.boost.dependency.HasBoostComponent;
import olx.modules.category.dependency.components.CategoryComponent;
import olx.modules.category.dependency.components.DaggerCategoryComponent;
import olx.modules.category.dependency.modules.CategoryModule;
import olx.modules.category.dependency.modules.InterestsModule;
import olx.modules.facebook.dependency.BaseFacebookComponent;
import olx.modules.facebook.dependency.FacebookModule;
import olx.modules.facebook.dependency.HasFacebookComponent;
import olx.modules.geolocation.dependency.BaseGeolocationComponent;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.dependency.GeolocationModule;
import olx.modules.openapi.data.OpenApiConfig;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.modules.redemption.dependency.HasRedemptionComponent;
import olx.modules.redemption.dependency.RedemptionConfig;
import olx.modules.redemption.dependency.RedemptionModule;
import olx.modules.registration.dependency.component.DaggerRegistrationComponent;
import olx.modules.registration.dependency.component.RegistrationComponent;
import olx.modules.registration.dependency.module.RegistrationModule;
import olx.modules.userprofile.dependency.BaseUserProfileComponent;
import olx.modules.userprofile.dependency.HasUserProfileComponent;
import olx.modules.userprofile.dependency.UserProfileModule;
import olx.presentation.InjectableApplication;
import olx.presentation.dependency.ComponentContainer;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.AppModule;
import olx.presentation.dependency.modules.EventBusModule;
import olx.presentation.dependency.modules.ValidationModule;

import ph.com.ralbevo.app.R;
import ph.norravia.dependency.DaggerOlxAppComponent;
import ph.norravia.dependency.DaggerOlxPhBoostComponent;
import ph.norravia.dependency.DaggerOlxPhFacebookComponent;
import ph.norravia.dependency.DaggerOlxPhP24Component;
import ph.norravia.dependency.DaggerOlxPhReactivateComponent;
import ph.norravia.dependency.DaggerOlxPhUserProfileComponent;
import ph.norravia.dependency.HasOlxAppComponent;
import ph.norravia.dependency.OlxAppComponent;
import ph.norravia.dependency.OlxPhBoostComponent;
import ph.norravia.dependency.OlxPhFacebookComponent;
import ph.norravia.dependency.OlxPhP24Component;
import ph.norravia.dependency.OlxPhReactivateComponent;
import ph.norravia.dependency.OlxPhUserProfileComponent;
import ph.norravia.dependency.camera.CameraEventListener;
import ph.norravia.dependency.category.OlxPhCategoryModule;
import ph.norravia.dependency.expressrefresh.DaggerOlxPhExpressRefreshComponent;
import ph.norravia.dependency.expressrefresh.OlxPhExpressRefreshComponent;
import ph.norravia.dependency.expressrefresh.OlxPhExpressRefreshEventListener;
import ph.norravia.dependency.expressrefresh.OlxPhExpressRefreshI2TokenProvider;
import ph.norravia.dependency.expressrefresh.OlxPhExpressRefreshIABPublicKeyProvider;
import ph.norravia.dependency.geolocation.DaggerOlxPhGeolocationComponent;
import ph.norravia.dependency.geolocation.OlxPhGeolocationComponent;
import ph.norravia.dependency.geolocation.OlxPhGeolocationEventListener;
import ph.norravia.dependency.onboarding.OnboardingEventListener;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.dependency.openapi.OlxPhOAuthCredentialProvider;
import ph.norravia.dependency.postad.PostAdEventListener;
import ph.norravia.dependency.registration.OlxPhRegistrationEventListener;
import ph.norravia.dependency.registration.OlxPhRegistrationSmsCodeListener;
import ph.norravia.dependency.userprofile.UserProfileEventListener;
import ph.norravia.fragments.RoutingFragment;
import ph.norravia.modules.feed.dependencies.DaggerFeedComponent;
import ph.norravia.modules.feed.dependencies.FeedComponent;
import ph.norravia.modules.feed.dependencies.HasFeedComponent;
import ph.norravia.modules.jobqueue.JobQueueModule;
import ph.norravia.modules.onboarding.dependency.BaseOnboardingComponent;
import ph.norravia.modules.onboarding.dependency.DaggerOnboardingComponent;
import ph.norravia.modules.onboarding.dependency.HasOnboardingComponent;
import ph.norravia.modules.onboarding.dependency.OnboardingComponent;
import ph.norravia.modules.onboarding.dependency.OnboardingModule;
import ph.norravia.modules.p24.dependency.BaseP24Component;
import ph.norravia.modules.p24.dependency.HasP24Component;
import ph.norravia.modules.p24.dependency.P24Module;
import ph.norravia.modules.postad.dependency.BasePostAdComponent;
import ph.norravia.modules.postad.dependency.DaggerPostAdComponent;
import ph.norravia.modules.postad.dependency.PostAdComponent;
import ph.norravia.modules.reactivate.dependency.BaseReactivateComponent;
import ph.norravia.modules.reactivate.dependency.HasReactivateComponent;
import ph.norravia.modules.reactivate.dependency.ReactivateModule;
import ph.norravia.tracker.firebase.FirebaseConfig;
import ph.norravia.tracker.firebase.FirebaseTracker;
import ph.norravia.utils.InstabugUtil;
import ph.norravia.validators.FieldValidatorsImpl;
import ph.norravia.validators.ValidatorPatternsImpl;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ParamFieldsController;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.helpers.PicassoHelper;
import pl.velvolin.helpers.Preferences;
import pl.velvolin.logic.ApiPrefs;
import pl.velvolin.logic.UserManager;
import pl.velvolin.routing.RoutingController;
import pl.velvolin.tracker.RemoteConfig;

/**
 * The Has... interfaces and ComponentContainer are met by returning the component fields, so each
 * getter returns null until initializeInjector has run.
 */
public class OlxApplication extends TablicaApplication implements
        HasBoostComponent,
        HasFacebookComponent,
        HasRedemptionComponent,
        HasUserProfileComponent,
        InjectableApplication,
        ComponentContainer,
        HasOlxAppComponent,
        HasFeedComponent,
        HasOnboardingComponent,
        HasP24Component,
        HasReactivateComponent {

    /**
     * This version string goes to the category, registration, geolocation and interests modules
     * and to both OAuth modules.
     */
    private static final String API_VERSION = "open";

    /**
     * These three modules are fields, unlike the other modules, which are locals of
     * initializeInjector; each component that takes one receives the same instance.
     */
    private ApiModule mApiModule;
    private DataModule mDataModule;
    private JobQueueModule mJobQueueModule;

    /**
     * Every component field is assigned only in initializeInjector; mRedemptionComponent holds the
     * express-refresh component and is what getRedemptionComponent returns.
     */
    private OlxAppComponent mAppComponent;
    private RegistrationComponent mRegistrationComponent;
    private OlxPhGeolocationComponent mGeolocationComponent;
    private OlxPhExpressRefreshComponent mRedemptionComponent;
    private OlxPhUserProfileComponent mUserProfileComponent;
    private OlxPhFacebookComponent mFacebookComponent;
    private OnboardingComponent mOnboardingComponent;
    private FeedComponent mFeedComponent;
    private PostAdComponent mPostAdComponent;
    private OlxPhP24Component mP24Component;
    private OlxPhBoostComponent olxPhBoostComponent;
    private OlxPhReactivateComponent mReactivateComponent;
    private CategoryComponent mCategoryComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        RoutingFragment.setInstance(new RoutingFragment());
        // The component fields are filled here, before any of the SDK setup calls below run.
        initializeInjector();
        Branch.getAutoInstance(this);
        FirebaseTracker.init(this);
        // Stetho is started only when the stored "debugmode" integer equals 1; any other value
        // skips it.
        if (Preferences.getInt(context, "debugmode") == 1) {
            Stetho.initializeWithDefaults(this);
        }
        InstabugUtil.initialize(this);
        // The site code provider returns one fixed string, so Apollo gets the same site code
        // whether or not test mode is on.
        ApolloConfig apolloConfig = new ApolloConfig(this, new SiteCodeProvider() {
            @Override
            public String getSiteCode() {
                return "olxph";
            }
        });
        // In ApiPrefs test mode photos are uploaded to the test server's "v1/files", as tracking
        // hits go to its "h/".
        if (ApiPrefs.isTestMode(this)) {
            apolloConfig.uploadURL = StringUtils.joinUrl(ApiPrefs.getTestServer(this), "v1/files");
        }
        // Apollo is initialised last, after the optional test-mode upload URL has been written
        // into its config.
        Apollo.init(apolloConfig);
    }

    @Override
    protected void onSetRemoteConfig() {
        new FirebaseConfig(this).init();
    }

    @Override
    public void initializeInjector() {

        // Sets the language entry in the private "olxph" shared preferences to "en" on every call,
        // overwriting any value stored before.
        OlxSharedPreferences.create(this.getSharedPreferences(
                "olxph", Context.MODE_PRIVATE)
        )
                .getString("prefs.language")
                .set("en");

        // Categories are requested with the shared API version and cached for 86400 seconds (24
        // hours), with the raw resource categories_openapi given as the offline resource.
        CategoryModule categoryModule = new CategoryModule.Builder(this)
                .apiVersion(API_VERSION)
                .cacheExpireInSeconds(86400)
                .offlineResourceId(R.raw.categories_openapi)
                .build();

        // The active server, logging flag and device token are read from ApiPrefs and UserManager
        // once, at this point; the cookie jar pairs an in-memory SetCookieCache with a
        // SharedPrefsCookiePersistor, so cookies are also written to shared preferences.
        mApiModule = new ApiModule(
                ApiConfig
                        .createBuilder()
                        .setDomain(ApiPrefs.getActiveServer(this))
                        .setLoggingEnabled(ApiPrefs.isLoggingEnabled(this))
                        .setToken(UserManager.getDeviceToken())
                        .setCookieJar(new PersistentCookieJar(
                                new SetCookieCache(),
                                new SharedPrefsCookiePersistor(this)
                        ))
                        .build()
        );

        // The SMS code listener is set on the module after construction but before the
        // registration component below is built from it.
        RegistrationModule registrationModule = new RegistrationModule(API_VERSION);
        registrationModule.setSmsCodeListener(new OlxPhRegistrationSmsCodeListener());

        // Built with the same "olxph" string as the preferences file above; this one instance is
        // shared by every component that takes a data module.
        mDataModule = new DataModule("olxph");

        // The remote config values below are read once, when the injector is built, and this code
        // does not read them again later.
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // LatLngBounds takes the southwest corner first, so the default area runs from (4.588889,
        // 116.65) to (21.113056, 126.604444); custom locations are switched off.
        GeolocationModule geolocationModule = new GeolocationModule(
                API_VERSION,
                GeolocationConfig.builder()
                .defaultBounds(new LatLngBounds(
                                new LatLng(4.588889, 116.65),
                                new LatLng(21.113056, 126.604444)
                        )
                )
                .enableCustomLocation(false)
                .locationProvider(remoteConfig.getString("geolocation_source"))
                .keywordSearchWithCoordinates(remoteConfig.getBoolean("geolocation_keywordsearchwithcoords"))
                .enableGpsInLocationChooser(remoteConfig.getBoolean("geolocation_notify_gps_chooser"))
                .build()
        );

        // This single OAuth module is shared by the app component and by every feature component
        // except registration, feed and category; credentials come from a provider bound to the
        // application.
        OlxPhOAuthApiModule olxPhOAuthApiModule = new OlxPhOAuthApiModule.Builder<>()
                .setClientId("YOUR_CLIENT_ID")
                .setClientSecret("YOUR_CLIENT_SECRET")
                .setOAuthCredentialProvider(new OlxPhOAuthCredentialProvider(this))
                .setRequestCode("android")
                .setRequestSecret("YOUR_REQUEST_SECRET")
                .setApiVersion(API_VERSION)
                .build();

        // The endpoint comes from ApiPrefs and the user agent from Helpers, with a timeout of 60
        // passed as a long; the module goes to the same components as the OAuth module, plus the
        // category component.
        OpenApiModule openApiModule = new OpenApiModule(
                OpenApiConfig.builder()
                .setEndpoint(ApiPrefs.getOpenApiServer(this))
                .setLoggingEnabled(ApiPrefs.isLoggingEnabled(this))
                .setUserAgent(Helpers.getUserAgent(this))
                .setTimeout(60L)
                .build()
        );

        // Whether in-app billing is enabled follows the remote config flag as read at startup.
        RedemptionConfig config = RedemptionConfig.builder()
                .inAppBillingEnabled(RemoteConfig.getInstance().inAppBillingEnabled())
                .debugEnabled(true)
                .build();
        // The module combines token and public-key providers, an event listener bound to the
        // application, the shared Picasso instance and the config above; only the express-refresh
        // component receives it.
        RedemptionModule redemptionModule = RedemptionModule.builder()
                .i2TokenProvider(new OlxPhExpressRefreshI2TokenProvider())
                .redemptionListener(new OlxPhExpressRefreshEventListener(this))
                .picassoInstance(PicassoHelper.getInstance())
                .iabPublicKey(new OlxPhExpressRefreshIABPublicKeyProvider())
                .config(config)
                .build();

        // The onboarding and feed components share this one interests module.
        InterestsModule interestsModule = new InterestsModule(API_VERSION);
        // The app component and the post-ad component share this job queue module.
        mJobQueueModule = new JobQueueModule(this, true);

        // This is the root component: every component built below receives it through
        // appComponent, so it must exist first. AppModule is given the ActivityCallback class
        // rather than an instance, and this component's EventBusModule uses the no-argument
        // constructor, unlike the feature ones that pair the default bus with a listener.
        mAppComponent = DaggerOlxAppComponent.builder()
                .appModule(new AppModule(this, ActivityCallback.class))
                .geolocationModule(geolocationModule)
                .apiModule(mApiModule)
                .olxPhOAuthApiModule(olxPhOAuthApiModule)
                .openApiModule(openApiModule)
                .dataModule(mDataModule)
                .eventBusModule(new EventBusModule())
                .dataModule(mDataModule)
                .jobQueueModule(mJobQueueModule)
                .build();

        // Registration takes the shared API module but no OAuth or open API module, and its
        // validators are FieldValidatorsImpl backed by ValidatorPatternsImpl patterns.
        mRegistrationComponent = DaggerRegistrationComponent.builder()
                .appComponent(mAppComponent)
                .registrationModule(registrationModule)
                .apiModule(mApiModule)
                .eventBusModule(new EventBusModule(
                        EventBus.getDefault(),
                        new OlxPhRegistrationEventListener(this)
                ))
                .validationModule(new ValidationModule(
                        new FieldValidatorsImpl(this, new ValidatorPatternsImpl())
                ))
                .build();

        // This component gets the same geolocation module instance as the app component, so both
        // are built from one configuration.
        mGeolocationComponent = DaggerOlxPhGeolocationComponent.builder()
                .appComponent(mAppComponent)
                .geolocationModule(geolocationModule)
                .eventBusModule(new EventBusModule(
                        EventBus.getDefault(),
                        new OlxPhGeolocationEventListener()
                ))
                .olxPhOAuthApiModule(olxPhOAuthApiModule)
                .openApiModule(openApiModule)
                .dataModule(mDataModule)
                .build();

        mRedemptionComponent = DaggerOlxPhExpressRefreshComponent.builder()
                .appComponent(mAppComponent)
                .dataModule(mDataModule)
                .olxPhOAuthApiModule(olxPhOAuthApiModule)
                .openApiModule(openApiModule)
                .redemptionModule(redemptionModule)
                .build();

        // The user profile, Facebook, P24, reactivate and boost components all follow this
        // pattern: the shared open API, OAuth and data modules, the app component, and a new
        // instance of their own feature module.
        mUserProfileComponent = DaggerOlxPhUserProfileComponent.builder()
                .openApiModule(openApiModule)
                .olxPhOAuthApiModule(olxPhOAuthApiModule)
                .appComponent(mAppComponent)
                .userProfileModule(new UserProfileModule())
                .dataModule(mDataModule)
                .build();

        // Its DatabaseModule uses the same "category.db" name and version 1 as the category
        // component below, though each component gets its own DatabaseModule instance.
        mOnboardingComponent = DaggerOnboardingComponent.builder()
                .appComponent(mAppComponent)
                .interestsModule(interestsModule)
                .olxPhOAuthApiModule(olxPhOAuthApiModule)
                .onboardingModule(new OnboardingModule(this))
                .openApiModule(openApiModule)
                .dataModule(mDataModule)
                .categoryModule(categoryModule)
                .databaseModule(new DatabaseModule("category.db", 1))
                .categoryModule(new OlxPhCategoryModule(this, API_VERSION))
                .eventBusModule(new EventBusModule(
                        EventBus.getDefault(),
                        new OnboardingEventListener()
                ))
                .build();

        // The category screen's component takes the base OAuth module, set up as the ph one above.
        mCategoryComponent = DaggerCategoryComponent.builder()
                .appComponent(mAppComponent)
                .openApiModule(openApiModule)
                .oAuthApiModule(new OAuthApiModule.Builder<>()
                        .setApiVersion(API_VERSION)
                        .setClientId("YOUR_CLIENT_ID")
                        .setClientSecret("YOUR_CLIENT_SECRET")
                        .setRequestGrantType("partner")
                        .setRequestCode("android")
                        .setRequestSecret("YOUR_REQUEST_SECRET")
                        .build())
                .dataModule(mDataModule)
                .databaseModule(new DatabaseModule("category.db", 1))
                .categoryModule(categoryModule)
                .build();

        // The feed component needs only the app component, the shared interests module and the
        // data module.
        mFeedComponent = DaggerFeedComponent.builder()
                .appComponent(mAppComponent)
                .interestsModule(interestsModule)
                .dataModule(mDataModule)
                .build();

        mFacebookComponent = DaggerOlxPhFacebookComponent.builder()
                .openApiModule(openApiModule)
                .olxPhOAuthApiModule(olxPhOAuthApiModule)
                .appComponent(mAppComponent)
                .facebookModule(new FacebookModule())
                .dataModule(mDataModule)
                .build();

        // Apart from the app component, post-ad is the only component given the job queue module,
        // and it also shares the geolocation module.
        mPostAdComponent = DaggerPostAdComponent.builder()
                .appComponent(mAppComponent)
                .jobQueueModule(mJobQueueModule)
                .geolocationModule(geolocationModule)
                .openApiModule(openApiModule)
                .olxPhOAuthApiModule(olxPhOAuthApiModule)
                .dataModule(mDataModule)
                .eventBusModule(new EventBusModule(
                        EventBus.getDefault(),
                        new PostAdEventListener()
                ))
                .build();

        mP24Component = DaggerOlxPhP24Component.builder()
                .openApiModule(openApiModule)
                .olxPhOAuthApiModule(olxPhOAuthApiModule)
                .appComponent(mAppComponent)
                .p24Module(new P24Module())
                .dataModule(mDataModule)
                .build();

        mReactivateComponent = DaggerOlxPhReactivateComponent.builder()
                .openApiModule(openApiModule)
                .olxPhOAuthApiModule(olxPhOAuthApiModule)
                .appComponent(mAppComponent)
                .reactivateModule(new ReactivateModule())
                .dataModule(mDataModule)
                .build();

        olxPhBoostComponent = DaggerOlxPhBoostComponent.builder()
                .openApiModule(openApiModule)
                .olxPhOAuthApiModule(olxPhOAuthApiModule)
                .appComponent(mAppComponent)
                .boostModule(new BoostModule())
                .dataModule(mDataModule)
                .build();

        // Register event listeners
        EventBus.getDefault().register(new CameraEventListener());
        // Like the camera listener, this listener is subscribed directly on the default bus, not
        // through an EventBusModule; each further call to initializeInjector subscribes new
        // instances.
        EventBus.getDefault().register(new UserProfileEventListener());
    }

    /**
     * getAppComponent and getOlxAppComponent return the same root component, typed as AppComponent
     * and as OlxAppComponent.
     */
    @Override
    public AppComponent getAppComponent() {
        return this.mAppComponent;
    }

    @Override
    public OlxPhExpressRefreshComponent getRedemptionComponent() {
        return mRedemptionComponent;
    }

    /**
     * The routing field is inherited; it is created on the first call and reused afterwards,
     * holding this package's Routing class behind the base Routing type.
     */
    @Override
    public pl.velvolin.routing.Routing getRouting() {
        if (routing == null) {
            routing = new Routing();
        }
        return routing;
    }

    /**
     * Same lazy pattern as getRouting, storing ph.norravia.data.RoutingController in the inherited
     * field.
     */
    @Override
    public RoutingController getRoutingController() {
        if (routingController == null) {
            routingController = new ph.norravia.data.RoutingController();
        }

        return routingController;
    }

    /**
     * Unlike the routing objects, a new controller is built on each call, and this method keeps no
     * reference to it.
     */
    @Override
    protected ParamFieldsController createCurrentParametersController() {
        return new ph.norravia.data.ParamFieldsController(this);
    }

    @Override
    public OlxAppComponent getOlxAppComponent() {
        return mAppComponent;
    }

    @Override
    public BaseUserProfileComponent getUserProfileComponent() {
        return mUserProfileComponent;
    }

    @Override
    public BaseOnboardingComponent getOnboardingComponent() {
        return mOnboardingComponent;
    }

    @Override
    public FeedComponent getFeedComponent() {
        return mFeedComponent;
    }

    @Override
    public BaseFacebookComponent getFacebookComponent() {
        return mFacebookComponent;
    }

    @Override
    public BaseP24Component getP24Component() {
        return mP24Component;
    }

    @Override
    public BaseReactivateComponent getReactivateComponent() {
        return mReactivateComponent;
    }

    /**
     * Matches by exact Class identity, not by assignability: asking for
     * BaseGeolocationComponent.class returns the geolocation component, but asking for its
     * concrete subtype falls through to null. Only six classes are handled; user profile,
     * Facebook, P24, reactivate, boost and redemption are reachable only through their own
     * getters.
     */
    @Override
    public <C> C getComponent(Class<C> componentClass) {

        if (componentClass == RegistrationComponent.class) {
            return componentClass.cast(mRegistrationComponent);
        }

        if (componentClass == BaseGeolocationComponent.class) {
            return componentClass.cast(mGeolocationComponent);
        }

        if (componentClass == BasePostAdComponent.class) {
            return componentClass.cast(mPostAdComponent);
        }

        if (componentClass == BaseOnboardingComponent.class) {
            return componentClass.cast(mOnboardingComponent);
        }

        if (componentClass == FeedComponent.class) {
            return componentClass.cast(mFeedComponent);
        }

        if (componentClass == CategoryComponent.class) {
            return componentClass.cast(mCategoryComponent);
        }

        // Any class not listed above yields null, and so does every listed class before
        // initializeInjector has run, since cast(null) returns null.
        return null;
    }

    @Override
    public BaseBoostComponent getBoostComponent() {
        return olxPhBoostComponent;
    }
}
