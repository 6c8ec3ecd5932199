/*
 * Sets up app-wide state when the Android process starts and exposes it through static getters.
 * onCreate stores the instance and application context, builds the shared API connection with a
 * persisted device token, and prepares category and parameter data before the per-feature
 * managers. It then installs a process-wide cookie handler and starts the analytics, push and A/B
 * testing SDKs. Routing, config, remote config and ad view holder factories are hooks that
 * subclasses can override.
 */
package pl.velvolin.application;

import android.content.Context;

import com.apptimize.Apptimize;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.solrarel.clm.jninja.Ninja;
import com.tune.Tune;
import com.tune.ma.application.TuneActivityLifecycleCallbacks;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import pl.velvolin.R;
import pl.velvolin.android.apppause.AbstractAppPauseApplication;
import pl.velvolin.config.AppConfig;
import pl.velvolin.data.ChatManager;
import pl.velvolin.data.ParamFieldsController;
import pl.velvolin.data.ParametersController;
import pl.velvolin.gcm.GcmRegisterIntentService;
import pl.velvolin.gcm.urbanairship.UrbanAirshipHelper;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.helpers.PicassoHelper;
import pl.velvolin.helpers.PreferenceHelper;
import pl.velvolin.helpers.managers.NotificationIdsManager;
import pl.velvolin.helpers.managers.ObservedAdsManager;
import pl.velvolin.helpers.managers.ObservedSearchesManager;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.holders.factories.AdViewHolderFactory;
import pl.velvolin.logic.ApiV2;
import pl.velvolin.logic.Categories;
import olx.data.net.Connection;
import pl.velvolin.logic.UserManager;
import pl.velvolin.notifications.UnconfirmedAdNotification;
import pl.velvolin.routing.Routing;
import pl.velvolin.routing.RoutingController;
import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.GTM;
import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.UAirshipTracker;
import pl.velvolin.tracker.apptimize.ApptimizeTracker;
import pl.velvolin.tracker.ninja.AtlasClientConfig;

public class TablicaApplication extends AbstractAppPauseApplication {

    public static String listingReferrer = "browse_listing";
    public static String searchJson = null;
    public static String selectedAdsPage = null;

    protected static Routing routing;
    protected static RoutingController routingController;
    protected static Context context;
    protected static ParametersController parametersController;
    protected static CookieManager cookieManager;
    protected static ParamFieldsController currentParamFieldsController;
    private static TablicaApplication app;
    private static AppConfig config;

    public static TablicaApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both statics must be set first, because createCurrentParametersController passes app and
        // later init calls may read getContext or getApp.
        context = getApplicationContext();
        app = this;

        getRouting();
        // The return value is ignored here; the call fills the static config cache so later
        // getConfig calls return this same instance.
        getConfig();

        ApiV2.connection = new Connection("", Helpers.getUserAgent(this), "", "");

        // The token is read or generated before the managers below are initialized.
        UserManager.setDeviceToken(getDeviceToken());

        parametersController = new ParametersController();
        // Categories are prepared before parameters, and the field controller is built only after
        // both.
        Categories.prepareCategories(this);
        parametersController.prepareParameters(this);
        // On a first launch currentParamFieldsController is still null, so a new controller is
        // built with the app set above.
        currentParamFieldsController = createCurrentParametersController();
        UserNameManager.init(this);
        ObservedAdsManager.init(this);
        ObservedSearchesManager.init(this);
        NotificationIdsManager.init(this);
        ChatManager.init(this);

        // Called only for its side effect of installing the default cookie handler before Picasso
        // and the trackers are initialized.
        getCookieManager();
        PicassoHelper.init(this);

        // Runs after local data is prepared and before any tracker is initialized.
        onSetRemoteConfig();

        GATracker.initialize(this);
        GTM.initialize(this);
        Trackers.checkGooglePlayServices(this);

        Ninja.init(new AtlasClientConfig());


        AdWordsConversionReporter.reportWithConversionId(context, getString(R.string.adwords_conversions_id),
                getString(R.string.adwords_conversions_alphanumeric_label), "0.00", true);

        UrbanAirshipHelper.init(this);
        UAirshipTracker.initialize();

        GcmRegisterIntentService.start(this);

        Apptimize.setup(this, getString(R.string.apptimize_app_id));
        ApptimizeTracker.init();

        Tune.init(this, getString(R.string.tune_advertiser_id), getString(R.string.tune_conversion_key));
        // Lets Tune observe every activity's lifecycle events from here on.
        registerActivityLifecycleCallbacks(new TuneActivityLifecycleCallbacks());

    }

    @Override
    protected void onAppPause() {

        // Invoked by the pause-tracking base class when the app goes to the background.
        UnconfirmedAdNotification.show(this);
    }

    @Override
    protected void onAppResume() {

    }

    protected void onSetRemoteConfig() {
    }

    private String getDeviceToken() {
        // An empty default means no token was saved yet; the first launch generates one and stores
        // it, so every later launch reuses it.
        String deviceToken = PreferenceHelper.getPreference(this, "device_token", "");
        if (deviceToken.equals("")) {
            deviceToken = Helpers.generateToken();
            PreferenceHelper.setPreference(this, "device_token", deviceToken);
        }
        return deviceToken;
    }

    protected ParamFieldsController createCurrentParametersController() {
        // Lazy: an existing controller is returned unchanged rather than rebuilt.
        if (currentParamFieldsController == null) {
            currentParamFieldsController = new ParamFieldsController(app);
        }

        return currentParamFieldsController;
    }

    public static ParamFieldsController getCurrentParametersController() {

        // Returns null until onCreate has run.
        return currentParamFieldsController;
    }

    public static ParametersController getParametersController() {

        // If called before onCreate, this creates a controller on which prepareParameters has not
        // been run.
        if (parametersController == null) {
            parametersController = new ParametersController();
        }

        return parametersController;
    }

    public Routing getRouting() {

        // The base class supplies no routing; subclasses override this to return one.
        return null;
    }

    public RoutingController getRoutingController() {

        return null;
    }

    public AppConfig getConfig() {

        // The cache is static, so the first config created is shared by all callers; subclasses
        // change its type by overriding createConfig.
        if (config == null) {
            config = createConfig();
        }

        return config;
    }

    public AppConfig createConfig() {

        return new AppConfig();
    }

    public static Context getContext() {

        return context;
    }

    public static CookieManager getCookieManager() {

        if (cookieManager == null) {
            cookieManager = new CookieManager();
            // Accepting all cookies and setting the JVM default means every request through
            // java.net's cookie handling shares this single store.
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(cookieManager);
        }

        return cookieManager;
    }

    public AdViewHolderFactory getAdViewHolderFactory() {
        // Builds a new factory on each call instead of caching one.
        return new pl.velvolin.holders.factories.SimpleAdViewHolderFactory();
    }

    public AdViewHolderFactory getAdViewHolderFactoryForRefreshableListing() {
        // By default a refreshable listing uses the same factory as a regular listing.
        return getAdViewHolderFactory();
    }
}
