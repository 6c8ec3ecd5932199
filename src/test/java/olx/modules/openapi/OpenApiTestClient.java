/*
 * Builds the open-API REST stack by calling the base modules' generated Dagger factories directly
 * instead of through a component, so a test gets an adapter, OAuth manager, preferences and
 * bad-request mapper for any server URL. One access-token provider is passed to both the OAuth
 * interceptor on the HTTP client and the OAuth manager, and the accessToken field is read from
 * that same provider. The nested Recorder is a dynamic-proxy handler that logs each call on an
 * interface as a string and answers with default values.
 */
package olx.modules.openapi;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.InstanceFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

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
import olx.modules.openapi.data.OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthApiVersionFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthInterceptorFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthManagerFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthServiceFactory;
import olx.modules.openapi.data.oauth.net.OAuthManager;

import retrofit.RestAdapter;

/**
 * The open-API client as the base modules wire it (Dagger factories of DataModule, OpenApiModule
 * and OAuthApiModule with the partner OAuth grant, shared preferences with the language set to
 * English), pointed at a stub server; plus a recorder for the modules' view and listener interfaces.
 */
public final class OpenApiTestClient {
    /**
     * Its HTTP client carries the cookie jar and the OAuth interceptor, so any service created
     * from it goes to serverUrl through both.
     */
    public final RestAdapter restAdapter;
    public final OAuthManager oAuthManager;
    public final OlxSharedPreferences preferences;
    /**
     * Already set to "en" by the constructor, before any of the open-API modules are built.
     */
    public final Preference<String> language;
    /**
     * Taken from the provider that the interceptor and the OAuth manager factories also receive.
     */
    public final Preference<String> accessToken;
    public final ApiToDataMapper badRequestMapper;

    public OpenApiTestClient(Context context, String serverUrl) {
        DataModule dataModule = new DataModule("olxph");
        // The provider itself is kept, not only its value, because the language and access-token
        // factories each take it as a dependency.
        Provider<OlxSharedPreferences> prefs = DataModule_ProvideOlxSharedPreferencesFactory.create(dataModule,
                DataModule_ProvideSharedPreferencesFactory.create(dataModule, InstanceFactory.create(context)));
        preferences = prefs.get();
        language = DataModule_ProvideLanguageFactory.create(dataModule, prefs).get();
        language.set("en");
        // Kept as a provider because two factories below need it: the OAuth interceptor and the
        // OAuth manager.
        Provider<Preference<String>> token = DataModule_ProvideAccessTokenDataFactory.create(dataModule, prefs);
        accessToken = token.get();
        Provider<Gson> gson = DataModule_ProvideGsonFactory.create(dataModule);
        // serverUrl is the only server-specific input; the timeout and logging settings are fixed
        // for every test.
        OpenApiModule openApiModule = new OpenApiModule(OpenApiConfig.builder()
                .setEndpoint(serverUrl).setTimeout(10L).setLoggingEnabled(false).build());
        // A partner grant with fixed client and request strings, so the server side sees the same
        // credentials on every run.
        OAuthApiModule oAuthApiModule = new OAuthApiModule.Builder()
                .setApiVersion("open").setClientId("client").setClientSecret("secret")
                .setRequestGrantType("partner").setRequestCode("android").setRequestSecret("secret")
                .build();
        // The cookie jar and the OAuth interceptor go into the API client, and the adapter is
        // built on that client, so every call made through restAdapter passes through the
        // interceptor.
        restAdapter = OpenApiModule_ProvideAdapterFactory.create(openApiModule,
                OpenApiModule_ProvideApiClientFactory.create(openApiModule,
                        OpenApiModule_ProvideCookieJarFactory.create(openApiModule, InstanceFactory.create(context)),
                        OAuthApiModule_ProvideOAuthInterceptorFactory.create(oAuthApiModule, token))).get();
        // The OAuth service is made from the same restAdapter through InstanceFactory, so token
        // requests use the same endpoint and HTTP client as the API calls.
        oAuthManager = OAuthApiModule_ProvideOAuthManagerFactory.create(oAuthApiModule,
                OAuthApiModule_ProvideOAuthServiceFactory.create(oAuthApiModule, InstanceFactory.create(restAdapter)),
                OAuthApiModule_ProvideOAuthApiVersionFactory.create(oAuthApiModule), gson, token).get();
        badRequestMapper = OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory.create(openApiModule).get();
    }

    /** Calls made on an interface: "method arg0 arg1 ..." in order. */
    public static final class Recorder implements InvocationHandler {
        /**
         * Appended in call order and never cleared by this class; a test that reuses a recorder
         * sees earlier calls too.
         */
        public final List<String> calls = new ArrayList<>();

        /**
         * The proxy implements only the given interface and uses its class loader; calls to
         * equals, hashCode and toString also reach invoke and are recorded like any other call.
         */
        @SuppressWarnings("unchecked")
        public static <T> T of(Class<T> type, Recorder recorder) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, recorder);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // For example, onResult("x", 3) is recorded as "onResult x 3"; a null argument is
            // appended as "null".
            StringBuilder s = new StringBuilder(method.getName());
            // A proxy passes null rather than an empty array for methods without parameters, hence
            // the guard.
            if (args != null) for (Object a : args) s.append(' ').append(a);
            calls.add(s.toString());
            Class<?> r = method.getReturnType();
            // boolean methods get false and int methods get 0; every other return type, void
            // included, gets null.
            return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
        }

        /** The first recorded call starting with this method name, or null. */
        public String first(String name) {
            // Matching the exact name or the name followed by a space keeps first("show") from
            // picking up "showError x" while still matching "show" and "show x".
            for (String c : calls) if (c.equals(name) || c.startsWith(name + " ")) return c;
            return null;
        }
    }
}
