/*
 * Dagger module that builds the Open API networking stack from one OpenApiConfig. A persistent
 * cookie jar and an OAuth interceptor go into an OkHttp client, which is wrapped as a Retrofit 1
 * Client and handed to the RestAdapter. The adapter's logger and request interceptor read the
 * config on each call, so runtime changes to it take effect without rebuilding. All provisions are
 * application-scoped, and the @Named qualifiers separate the bindings, including the two
 * bad-request mappers that share a type.
 */
package olx.modules.openapi.data;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.jakewharton.retrofit.Ok3Client;
import com.newrelic.agent.android.instrumentation.retrofit.RetrofitInstrumentation;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;
import olx.modules.openapi.data.openapi.response.mapper.OpenApiBadRequestDataMapper;
import olx.modules.openapi.data.openapi2.response.mapper.OpenApi2BadRequestDataMapper;
import olx.presentation.dependency.ApplicationScope;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.JacksonConverter;

@dagger.Module
public class OpenApiModule {
    private static final String TAG = "OpenAPI";
    private final OpenApiConfig mConfig;

    /**
     * Logging is off and no user agent is set, so no User-Agent header is sent.
     */
    public OpenApiModule(String endPoint, int timeout, String buildVersion, int buildNumber) {
        // The int timeout widens to long and is applied as seconds to connect, read and write in
        // provideApiClient.
        mConfig = OpenApiConfig.builder()
                .setEndpoint(endPoint).setTimeout(timeout).setLoggingEnabled(false)
                .setBuildVersion(buildVersion).setBuildNumber(buildNumber)
                .build();
    }

    @Deprecated
    public OpenApiModule(String endPoint, int timeout) {
        // Leaves build version null and build number 0, so requests carry neither a Build-Version
        // nor a Build-Number header.
        mConfig = OpenApiConfig.builder()
                .setEndpoint(endPoint).setTimeout(timeout).setLoggingEnabled(false)
                .build();
    }

    public OpenApiModule(OpenApiConfig config) {
        mConfig = config;
    }

    @Provides @ApplicationScope @Named("openApiConfig")
    OpenApiConfig provideConfig() {
        return mConfig;
    }

    @Provides @ApplicationScope @Named("baseUrl")
    String provideBaseUrl() {
        // Returns the URL as it is at provision time; under ApplicationScope the string is not
        // refreshed if OpenApiConfig.setEndpoint later changes it.
        return mConfig.getEndpoint().getUrl();
    }

    @Provides
    @ApplicationScope
    @Named("openApiRestAdapter")
    public RestAdapter provideAdapter(@Named("apiClient") Client client) {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(mConfig.getEndpoint());
        if (!(builder instanceof RestAdapter.Builder)) {
            builder.setClient(client);
        } else {
            RetrofitInstrumentation.setClient(builder, client);
        }
        builder.setConverter(new JacksonConverter());
        // FULL hands every request and response line to the log below, which drops them unless
        // logging is enabled when the line is written, so the switch can be flipped at runtime.
        builder.setLogLevel(RestAdapter.LogLevel.FULL);
        builder.setLog(new RestAdapter.Log() {
            @Override
            public void log(String log) {
                if (mConfig.isLoggingEnabled()) {
                    android.util.Log.d(TAG, log);
                }
            }
        });
        builder.setRequestInterceptor(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Headers are added per request from the current config: User-Agent only if
                // non-empty, Device always, Build-Version if non-null, Build-Number only if
                // positive, so the 0 left by the deprecated constructor sends no Build-Number.
                String ua = mConfig.getUserAgent();
                if (ua != null && ua.length() != 0) {
                    request.addHeader("User-Agent", ua);
                }

                request.addHeader("Device", "Android");

                String buildVersion = mConfig.getBuildVersion();
                if (buildVersion != null) {
                    request.addHeader("Build-Version", buildVersion);
                }

                int buildNumber = mConfig.getBuildNumber();
                if (buildNumber > 0) {
                    request.addHeader("Build-Number", String.valueOf(buildNumber));
                }
            }
        });

        return builder.build();
    }

    @Provides
    @ApplicationScope
    @Named("apiClient")
    Client provideApiClient(@Named("cookieJar") CookieJar cookieJar,
                            @Named("oAuthInterceptor") OAuthInterceptor oAuthInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(cookieJar);
        // One timeout value in seconds applies to connect, read and write; a timeout of 30 allows
        // each phase up to 30 s, and 0 means no timeout in OkHttp.
        builder.connectTimeout(mConfig.getTimeout(), TimeUnit.SECONDS);
        builder.readTimeout(mConfig.getTimeout(), TimeUnit.SECONDS);
        builder.writeTimeout(mConfig.getTimeout(), TimeUnit.SECONDS);
        // Added as an application interceptor, so the OAuth step runs on every call made through
        // this client.
        builder.addInterceptor(oAuthInterceptor);

        OkHttpClient client = builder.build();
        return new Ok3Client(client);
    }

    @Provides
    @ApplicationScope
    @Named("cookieJar")
    CookieJar provideCookieJar(Context context) {
        // Cookies are cached in memory and persisted in SharedPreferences through the context, so
        // sessions survive process restarts.
        return new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
    }

    @Provides
    @ApplicationScope
    @Named("openApiBadRequestDataMapper")
    ApiToDataMapper provideOpenApiBadRequestDataMapper() {
        return new OpenApiBadRequestDataMapper();
    }

    @Provides
    @ApplicationScope
    @Named("openApi2BadRequestDataMapper")
    ApiToDataMapper provideOpenApi2BadRequestDataMapper() {
        return new OpenApi2BadRequestDataMapper();
    }
}
