/*
 * Fills the four @Inject fields of GetNearbyPlacesService from Dagger providers. The constructor
 * and create only store one provider per field. injectMembers then calls get on each provider and
 * writes the results straight into the instance. The static inject methods do the same for a
 * single field using a provider passed in. Direct field writes work because the fields are
 * package-private and this class sits in the same package.
 */
package olx.modules.geolocation.presentation.services;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.domain.repository.NearbyPlacesRepository;

public final class GetNearbyPlacesService_MembersInjector implements MembersInjector<GetNearbyPlacesService> {
    private final Provider<NearbyPlacesRepository> mNearbyPlacesRepositoryProvider;
    private final Provider<EventBus> mEventBusProvider;
    private final Provider<GeolocationConfig> mGeolocationConfigProvider;
    private final Provider<NearbyPlacesRequestModel> mRequestModelProvider;

    public GetNearbyPlacesService_MembersInjector(Provider<NearbyPlacesRepository> mNearbyPlacesRepositoryProvider,
                                                  Provider<EventBus> mEventBusProvider,
                                                  Provider<GeolocationConfig> mGeolocationConfigProvider,
                                                  Provider<NearbyPlacesRequestModel> mRequestModelProvider) {
        // The asserts check for null providers only when the JVM runs with assertions enabled.
        // Otherwise a null provider is stored and throws a NullPointerException at its first get.
        assert mNearbyPlacesRepositoryProvider != null;
        this.mNearbyPlacesRepositoryProvider = mNearbyPlacesRepositoryProvider;
        assert mEventBusProvider != null;
        this.mEventBusProvider = mEventBusProvider;
        assert mGeolocationConfigProvider != null;
        this.mGeolocationConfigProvider = mGeolocationConfigProvider;
        assert mRequestModelProvider != null;
        this.mRequestModelProvider = mRequestModelProvider;
    }

    public static MembersInjector<GetNearbyPlacesService> create(Provider<NearbyPlacesRepository> mNearbyPlacesRepositoryProvider,
                                                                 Provider<EventBus> mEventBusProvider,
                                                                 Provider<GeolocationConfig> mGeolocationConfigProvider,
                                                                 Provider<NearbyPlacesRequestModel> mRequestModelProvider) {
        // Static factory equivalent to the constructor; it returns the MembersInjector interface
        // type.
        return new GetNearbyPlacesService_MembersInjector(mNearbyPlacesRepositoryProvider, mEventBusProvider, mGeolocationConfigProvider, mRequestModelProvider);
    }

    @Override
    public void injectMembers(GetNearbyPlacesService instance) {
        // A null instance is rejected with a descriptive NullPointerException before any provider
        // is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets its own get call, so a provider that returns new objects gives every
        // injected service its own instance, including its own request model.
        instance.mNearbyPlacesRepository = mNearbyPlacesRepositoryProvider.get();
        instance.mEventBus = mEventBusProvider.get();
        instance.mGeolocationConfig = mGeolocationConfigProvider.get();
        instance.mRequestModel = mRequestModelProvider.get();
    }

    /**
     * The single-field injectors do not check instance, so a null instance throws a
     * NullPointerException at the field write.
     */
    public static void injectMNearbyPlacesRepository(GetNearbyPlacesService instance,
                                                     Provider<NearbyPlacesRepository> mNearbyPlacesRepositoryProvider) {
        instance.mNearbyPlacesRepository = mNearbyPlacesRepositoryProvider.get();
    }

    public static void injectMEventBus(GetNearbyPlacesService instance, Provider<EventBus> mEventBusProvider) {
        instance.mEventBus = mEventBusProvider.get();
    }

    public static void injectMGeolocationConfig(GetNearbyPlacesService instance,
                                                Provider<GeolocationConfig> mGeolocationConfigProvider) {
        instance.mGeolocationConfig = mGeolocationConfigProvider.get();
    }

    public static void injectMRequestModel(GetNearbyPlacesService instance,
                                           Provider<NearbyPlacesRequestModel> mRequestModelProvider) {
        instance.mRequestModel = mRequestModelProvider.get();
    }
}
