/*
 * Builds and holds the Retrofit setup for the API: a RestAdapter backed by an OkHttp client with
 * 60-second timeouts, Jackson conversion, and this object as both request interceptor and log
 * sink. ApiConfigBuilder gathers the domain, token, logging flag and cookie jar, fills the fields,
 * and only then creates the adapter, which reads them. Every request the adapter sends passes
 * through intercept, which adds the User-Agent header and the version and token query parameters.
 * The logging flag is shared by log and the adapter's log level, and setDomain updates the same
 * endpoint object the adapter was built with.
 */
package olx.data.net;

import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.jakewharton.retrofit.Ok3Client;
import com.newrelic.agent.android.instrumentation.retrofit.RetrofitInstrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.JacksonConverter;

public class ApiConfig implements RequestInterceptor, RestAdapter.Log {

    private static final String LOG_TAG = "APIV2";
    public static final String API_VERSION = "1.6";
    public static final String USER_AGENT = "Android App Ver";
    private static final int TIMEOUT_SECONDS = 60;

    private ApiEndpoint mEndpoint;
    private RestAdapter mRestAdapter;

    private boolean mLoggingEnabled = false;
    /**
     * The User-Agent is computed once, when the object is created, and the empty password means
     * intercept adds no basic-auth header.
     */
    private Connection mConnection = new Connection("", getUserAgent(), "", "");
    private String mToken;
    private CookieJar mCookieJar;

    /**
     * Private so that instances come only from ApiConfigBuilder.build, which sets the mEndpoint
     * and mRestAdapter fields that setDomain and setLoggingEnabled depend on.
     */
    private ApiConfig() {
    }

    public void setDomain(String domain) {
        mEndpoint.setUrl(domain);
    }

    public String getDomain() {
        return mEndpoint.getUrl();
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        mLoggingEnabled = loggingEnabled;
        // The adapter's level was fixed at build time, so it has to be changed here as well as the
        // flag.
        mRestAdapter.setLogLevel(mLoggingEnabled ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE);
    }

    public boolean isLoggingEnabled() {
        return mLoggingEnabled;
    }

    public RestAdapter getRestAdapter() {
        return mRestAdapter;
    }

    @Override
    public void log(String s) {
        // The flag is also checked here, so messages are dropped while logging is off.
        if (mLoggingEnabled) {
            Log.d(LOG_TAG, s);
        }
    }

    @Override
    public void intercept(RequestFacade request) {

        request.addHeader("User-Agent", mConnection.userAgent);
        request.addQueryParam("version", API_VERSION);
        request.addQueryParam("token", mToken);

        if (!mConnection.authPass.equals("")) {
            String authString = mConnection.authUser + ':' + mConnection.authPass;
            authString = "basic " + new String(Base64.encode(authString.getBytes(), Base64.NO_WRAP));
            request.addHeader("Authorization", authString);
        }
    }

    public static ApiConfigBuilder createBuilder() {
        return new ApiConfigBuilder();
    }

    public static String getUserAgent() {
        // For example, on SDK level 23 AndroidVer returns "Android 6.0", giving "Android App Ver
        // (Android 6.0;)". An unknown level gives "Android 0.0".
        return ApiConfig.USER_AGENT + " (" + AndroidVer.getVersion(Build.VERSION.SDK_INT) + ";)";
    }

    /**
     * Meant for URLs requested outside Retrofit, which do not pass through intercept. Existing
     * query parameters are kept, and token, version=1.6 and app_android=1 are appended after them.
     */
    public String prepareApiUrl(String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("token", mToken)
                .appendQueryParameter("version", API_VERSION)
                .appendQueryParameter("app_android", "1")
                .build().toString();
    }

    protected static Client createOkHttpClient(CookieJar cookieJar) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // A null jar leaves OkHttp's default cookie handling in place.
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }

        return new Ok3Client(builder.build());
    }

    public static class ApiConfigBuilder {

        private String domain;
        private String token;
        private boolean loggingEnabled;
        private CookieJar cookieJar;

        public ApiConfigBuilder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public ApiConfigBuilder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public ApiConfigBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public ApiConfigBuilder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public ApiConfig build() {

            ApiConfig apiConfig = new ApiConfig();

            apiConfig.mEndpoint = new ApiEndpoint(domain);
            apiConfig.mLoggingEnabled = loggingEnabled;
            apiConfig.mToken = token;
            apiConfig.mCookieJar = cookieJar;
            // This must come last, because createRestAdapter reads the endpoint, cookie jar and
            // logging flag that are assigned just above.
            apiConfig.mRestAdapter = createRestAdapter(apiConfig);

            return apiConfig;
        }

        private static RestAdapter createRestAdapter(ApiConfig apiConfig) {

            RestAdapter.Builder builder = new RestAdapter.Builder();

            // The adapter keeps this exact endpoint object, so later setDomain calls on it affect
            // requests made afterwards.
            builder.setEndpoint(apiConfig.mEndpoint);

            Client client = createOkHttpClient(apiConfig.mCookieJar);
            if (!(builder instanceof RestAdapter.Builder)) {
                builder.setClient(client);
            } else {
                RetrofitInstrumentation.setClient(builder, client);
            }

            builder.setConverter(new JacksonConverter());

            // Registering apiConfig makes its intercept and log methods run for every request this
            // adapter sends.
            builder.setRequestInterceptor(apiConfig);
            builder.setLog(apiConfig);
            builder.setLogLevel(apiConfig.isLoggingEnabled() ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE);

            return builder.build();
        }
    }
}
