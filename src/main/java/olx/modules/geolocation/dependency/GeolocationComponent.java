/*
 * Declares the application-scoped Dagger component for geolocation, which takes bindings from
 * AppComponent and combines the event bus, OAuth, OpenAPI and geolocation modules.
 */
package olx.modules.geolocation.dependency;

import dagger.Component;

import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.EventBusModule;

/**
 * AppComponent must be supplied when building this component, because it is a declared dependency.
 */
@Component(dependencies = AppComponent.class,
        modules = {EventBusModule.class, OAuthApiModule.class, OpenApiModule.class, GeolocationModule.class})
@ApplicationScope
public interface GeolocationComponent extends BaseGeolocationComponent {
}
