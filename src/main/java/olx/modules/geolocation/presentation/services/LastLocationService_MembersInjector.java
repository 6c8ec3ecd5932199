/*
 * Sets the three @Inject fields of LastLocationService from Dagger providers: the repository, the
 * EventBus and the GeolocationConfig. create and the constructor only store the providers, and
 * nothing is fetched until injectMembers runs. injectMembers calls get once per field on the given
 * instance. The static inject methods set one field each from a provider passed in, without
 * checking the instance for null.
 */
package olx.modules.geolocation.presentation.services;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.domain.repository.LastLocationRepository;

public final class LastLocationService_MembersInjector implements MembersInjector<LastLocationService> {
    private final Provider<LastLocationRepository> mLastLocationRepositoryProvider;
    private final Provider<EventBus> mEventBusProvider;
    private final Provider<GeolocationConfig> mGeolocationConfigProvider;

    public LastLocationService_MembersInjector(Provider<LastLocationRepository> mLastLocationRepositoryProvider,
                                               Provider<EventBus> mEventBusProvider,
                                               Provider<GeolocationConfig> mGeolocationConfigProvider) {
        // These asserts run only when assertions are enabled. With them off, a null provider is
        // stored and fails on its first get.
        assert mLastLocationRepositoryProvider != null;
        this.mLastLocationRepositoryProvider = mLastLocationRepositoryProvider;
        assert mEventBusProvider != null;
        this.mEventBusProvider = mEventBusProvider;
        assert mGeolocationConfigProvider != null;
        this.mGeolocationConfigProvider = mGeolocationConfigProvider;
    }

    public static MembersInjector<LastLocationService> create(Provider<LastLocationRepository> mLastLocationRepositoryProvider,
                                                              Provider<EventBus> mEventBusProvider,
                                                              Provider<GeolocationConfig> mGeolocationConfigProvider) {
        return new LastLocationService_MembersInjector(mLastLocationRepositoryProvider, mEventBusProvider, mGeolocationConfigProvider);
    }

    @Override
    public void injectMembers(LastLocationService instance) {
        // Guards the whole injection: a null instance throws before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The package-private fields can be assigned directly because this class shares the
        // service's package.
        instance.mLastLocationRepository = mLastLocationRepositoryProvider.get();
        instance.mEventBus = mEventBusProvider.get();
        instance.mGeolocationConfig = mGeolocationConfigProvider.get();
    }

    public static void injectMLastLocationRepository(LastLocationService instance,
                                                     Provider<LastLocationRepository> mLastLocationRepositoryProvider) {
        instance.mLastLocationRepository = mLastLocationRepositoryProvider.get();
    }

    public static void injectMEventBus(LastLocationService instance, Provider<EventBus> mEventBusProvider) {
        instance.mEventBus = mEventBusProvider.get();
    }

    public static void injectMGeolocationConfig(LastLocationService instance,
                                                Provider<GeolocationConfig> mGeolocationConfigProvider) {
        instance.mGeolocationConfig = mGeolocationConfigProvider.get();
    }
}
