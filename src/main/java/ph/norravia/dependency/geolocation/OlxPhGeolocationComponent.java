package ph.norravia.dependency.geolocation;

import dagger.Component;

import olx.data.DataModule;
import olx.modules.geolocation.dependency.BaseGeolocationComponent;
import olx.modules.geolocation.dependency.GeolocationModule;
import olx.modules.openapi.data.OpenApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.EventBusModule;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;

/**
 * Application-scoped geolocation graph on top of AppComponent, using the PH OAuth module in place
 * of the generic one.
 */
@ApplicationScope
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                EventBusModule.class,
                OlxPhOAuthApiModule.class,
                OpenApiModule.class,
                DataModule.class,
                GeolocationModule.class
        })
public interface OlxPhGeolocationComponent extends BaseGeolocationComponent {
}
