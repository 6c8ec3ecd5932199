/*
 * Declares a fragment-scoped subcomponent, built from GeolocationActivityModule, whose inject
 * methods fill the injectable fields of the nearby-places and last-location services.
 */
package olx.modules.geolocation.dependency;

import dagger.Subcomponent;

import olx.modules.geolocation.presentation.services.GetNearbyPlacesService;
import olx.modules.geolocation.presentation.services.LastLocationService;
import olx.presentation.dependency.FragmentScope;

@FragmentScope
@Subcomponent(modules = GeolocationActivityModule.class)
public interface GeolocationServiceComponent {
    void inject(GetNearbyPlacesService getNearbyPlacesService);

    void inject(LastLocationService lastLocationService);
}
