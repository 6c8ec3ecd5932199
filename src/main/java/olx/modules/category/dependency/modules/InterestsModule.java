/*
 * Dagger module of application-scoped interests bindings shared by the get and save modules. It
 * supplies the API version string passed in at construction, two Retrofit service interfaces
 * created from the named "openApiRestAdapter", and an interests cache backed by the app's shared
 * preferences.
 */
package olx.modules.category.dependency.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.preferences.OlxSharedPreferences;
import olx.data.repository.cache.CacheableResponse;
import olx.modules.category.data.cache.InterestsCacheImpl;
import olx.modules.category.data.contract.OpenApi2InterestService;
import olx.modules.category.data.contract.OpenApiInterestService;
import olx.presentation.dependency.ApplicationScope;

import retrofit.RestAdapter;

@Module
public class InterestsModule {
    /**
     * Fixed when the component is built; every consumer of "interestsApiVersion" sees this same
     * value.
     */
    private final String mApiVersion;

    public InterestsModule(String apiVersion) {
        mApiVersion = apiVersion;
    }

    @Provides
    @ApplicationScope
    @Named("interestsApiVersion")
    protected String provideInterestsApiVersion() {
        return mApiVersion;
    }

    /**
     * restAdapter.create returns a Retrofit implementation of the interface. Application scope
     * keeps one instance per component.
     */
    @Provides
    @ApplicationScope
    @Named("interestsService")
    protected OpenApiInterestService provideCategoryService(final @Named("openApiRestAdapter") RestAdapter restAdapter) {
        return restAdapter.create(OpenApiInterestService.class);
    }

    /**
     * Uses the same adapter as the service above, but creates the OpenApi2InterestService
     * interface under a different name.
     */
    @Provides
    @ApplicationScope
    @Named("openApi2InterestsService")
    protected OpenApi2InterestService provideOpenApi2CategoryService(final @Named("openApiRestAdapter") RestAdapter restAdapter) {
        return restAdapter.create(OpenApi2InterestService.class);
    }

    /**
     * The get and save cloud data stores both receive this cache through "interestsCache", so
     * within one application component they share the same instance.
     */
    @Provides
    @ApplicationScope
    @Named("interestsCache")
    protected CacheableResponse provideInterestsCache(final @Named("olxSharedPreferences") OlxSharedPreferences preferences) {
        return new InterestsCacheImpl(preferences);
    }
}
