/*
 * Supplies the geolocation bindings to Dagger: the API version and config passed to the
 * constructor, a cache repository, two Retrofit service interfaces built from the named OpenAPI
 * RestAdapter, and two named externalizable caches. Every provider carries the application scope,
 * so within one component each value is created on first request and then reused. The cache
 * setters let a caller swap in its own cache, which is used only if it is set before that first
 * request.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.DataModule;
import olx.modules.geolocation.data.contracts.GeolocationService;
import olx.modules.geolocation.data.contracts.OpenApi2GeolocationService;
import olx.modules.geolocation.data.datasource.cache.LastLocationCacheableResponse;
import olx.modules.geolocation.data.datasource.cache.NearbyPlacesCacheableResponse;
import olx.modules.geolocation.data.repository.GeolocationCacheRepositoryImpl;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.domain.repository.GeolocationCacheRepository;
import olx.presentation.dependency.ApplicationScope;

import retrofit.RestAdapter;

@Module(includes = DataModule.class)
@ApplicationScope
public class GeolocationModule {
    /**
     * Returned exactly as given; a null value makes its factory throw when the config is
     * requested.
     */
    private final GeolocationConfig mGeolocationConfig;
    private final String mApiVersion;
    /**
     * Null until a setter is called; while it is null, the provider builds the default cache
     * instead.
     */
    private ExternalizableCache mLastLocationCache;
    private ExternalizableCache mNearbyPlacesCache;

    public GeolocationModule(String apiVersion, GeolocationConfig geolocationConfig) {
        mGeolocationConfig = geolocationConfig;
        mApiVersion = apiVersion;
    }

    @Provides
    @Named("geolocationApiVersion")
    @ApplicationScope
    String provideGeolocationApiVersion() {
        return mApiVersion;
    }

    @Provides
    @ApplicationScope
    GeolocationConfig provideGeolocationConfig() {
        return mGeolocationConfig;
    }

    @Provides
    @ApplicationScope
    GeolocationCacheRepository provideGeolocationCache(Context context) {
        return new GeolocationCacheRepositoryImpl(context);
    }

    @Provides
    @Named("openApi2GeolocationService")
    @ApplicationScope
    OpenApi2GeolocationService provideOpenApi2GeolocationService(@Named("openApiRestAdapter") RestAdapter restAdapter) {
        // Retrofit builds an implementation of the interface whose calls go through the named
        // adapter's endpoint and settings.
        return restAdapter.create(OpenApi2GeolocationService.class);
    }

    @Provides
    @ApplicationScope
    GeolocationService provideGeolocationService(@Named("openApiRestAdapter") RestAdapter restAdapter) {
        return restAdapter.create(GeolocationService.class);
    }

    @Provides
    @Named("lastLocationCache")
    @ApplicationScope
    ExternalizableCache provideLastLocationCache(Context context) {
        // With no setter called, this builds a LastLocationCacheableResponse from the context;
        // after setLastLocationCache(c) it returns c and ignores the context.
        return mLastLocationCache != null ? mLastLocationCache : new LastLocationCacheableResponse(context);
    }

    @Provides
    @Named("nearbyPlacesCache")
    @ApplicationScope
    ExternalizableCache provideNearbyPlacesCache(Context context) {
        return mNearbyPlacesCache != null ? mNearbyPlacesCache : new NearbyPlacesCacheableResponse(context);
    }

    /**
     * Call this before the component first asks for the last-location cache; after that request
     * the scoped instance is already fixed.
     */
    public void setLastLocationCache(ExternalizableCache lastLocationCache) {
        mLastLocationCache = lastLocationCache;
    }

    public void setNearbyPlacesCache(ExternalizableCache nearbyPlacesCache) {
        mNearbyPlacesCache = nearbyPlacesCache;
    }
}
