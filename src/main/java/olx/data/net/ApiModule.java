package olx.data.net;

import dagger.Provides;

import javax.inject.Named;

import retrofit.RestAdapter;

/**
 * Provides a single ApiConfig and its RestAdapter, both built once in the constructor.
 */
@dagger.Module
public class ApiModule {

    private static final boolean DEBUG = false;
    private static final boolean FULL_LOG = true;

    private ApiConfig mApiConfig;

    /**
     * Logging follows DEBUG, so configs built through this constructor log full requests only when it is on.
     */
    public ApiModule(String domain, String token) {
        this(ApiConfig.createBuilder()
                .setDomain(domain)
                .setToken(token)
                .setLoggingEnabled(DEBUG)
                .build());
    }

    public ApiModule(ApiConfig apiConfig) {
        mApiConfig = apiConfig;
    }

    @Provides
    ApiConfig provideApiConfig() {
        return mApiConfig;
    }

    @Provides
    @Named("i2RestAdapter")
    RestAdapter provideApiRestAdapter() {
        return mApiConfig.getRestAdapter();
    }
}
