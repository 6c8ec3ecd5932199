/*
 * Exposes the application Context and creates the service and activity subcomponents of the
 * geolocation graph.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

public interface BaseGeolocationComponent {

  Context context();

  GeolocationServiceComponent plusServiceComponent();

  GeolocationActivityComponent plusActivityComponent();
}
