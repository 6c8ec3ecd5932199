package olx.modules.category;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import olx.data.DataModule;
import olx.data.DataModule_ProvideAccessTokenDataFactory;
import olx.data.DataModule_ProvideGsonFactory;
import olx.data.DataModule_ProvideLanguageFactory;
import olx.data.DataModule_ProvideOlxSharedPreferencesFactory;
import olx.data.DataModule_ProvideSharedPreferencesFactory;
import olx.data.preferences.OlxSharedPreferences;
import olx.data.preferences.Preference;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.OpenApiConfig;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.OpenApiModule_ProvideAdapterFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideApiClientFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideCookieJarFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideOpenApi2BadRequestDataMapperFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthApiVersionFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthInterceptorFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthManagerFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthServiceFactory;
import olx.modules.openapi.data.oauth.net.OAuthManager;

import retrofit.RestAdapter;

/**
 * The open-API client as the base modules build it (rest adapter, OAuth interceptor and manager,
 * shared preferences), pointed at a stub server.
 */
public final class OpenApiTestClient {
    public final RestAdapter restAdapter;
    public final OAuthManager oAuthManager;
    public final OlxSharedPreferences preferences;
    public final Preference<String> language;
    public final ApiToDataMapper badRequestMapper;
    public final ApiToDataMapper openApi2BadRequestMapper;

    public OpenApiTestClient(Context context, String serverUrl) {
        DataModule dataModule = new DataModule("olxph");
        Provider<OlxSharedPreferences> prefs = DataModule_ProvideOlxSharedPreferencesFactory.create(dataModule,
                DataModule_ProvideSharedPreferencesFactory.create(dataModule, InstanceFactory.create(context)));
        preferences = prefs.get();
        language = DataModule_ProvideLanguageFactory.create(dataModule, prefs).get();
        language.set("en");
        Provider<Preference<String>> accessToken = DataModule_ProvideAccessTokenDataFactory.create(dataModule, prefs);
        Provider<Gson> gson = DataModule_ProvideGsonFactory.create(dataModule);

        OpenApiModule openApiModule = new OpenApiModule(OpenApiConfig.builder()
                .setEndpoint(serverUrl).setTimeout(10L).setLoggingEnabled(false).build());
        OAuthApiModule oAuthApiModule = new OAuthApiModule.Builder()
                .setApiVersion("open").setClientId("client").setClientSecret("secret")
                .setRequestGrantType("partner").setRequestCode("android").setRequestSecret("secret")
                .build();
        restAdapter = OpenApiModule_ProvideAdapterFactory.create(openApiModule,
                OpenApiModule_ProvideApiClientFactory.create(openApiModule,
                        OpenApiModule_ProvideCookieJarFactory.create(openApiModule, InstanceFactory.create(context)),
                        OAuthApiModule_ProvideOAuthInterceptorFactory.create(oAuthApiModule, accessToken))).get();
        oAuthManager = OAuthApiModule_ProvideOAuthManagerFactory.create(oAuthApiModule,
                OAuthApiModule_ProvideOAuthServiceFactory.create(oAuthApiModule, InstanceFactory.create(restAdapter)),
                OAuthApiModule_ProvideOAuthApiVersionFactory.create(oAuthApiModule), gson, accessToken).get();
        badRequestMapper = OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory.create(openApiModule).get();
        openApi2BadRequestMapper = OpenApiModule_ProvideOpenApi2BadRequestDataMapperFactory.create(openApiModule).get();
    }
}
