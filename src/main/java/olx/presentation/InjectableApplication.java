/*
 * Contract for an application that sets up its injector and exposes an AppComponent.
 */
package olx.presentation;

import olx.presentation.dependency.components.AppComponent;

public interface InjectableApplication {
    void initializeInjector();
    AppComponent getAppComponent();
}
