/*
 * Declares the application-scoped registration graph, which gets objects such as the context from
 * AppComponent and adds the API, event bus, validation and registration modules; its two methods
 * open per-activity child graphs.
 */
package olx.modules.registration.dependency.component;

import dagger.Component;

import olx.data.net.ApiModule;
import olx.modules.registration.dependency.module.RegistrationModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;
import olx.presentation.dependency.modules.EventBusModule;
import olx.presentation.dependency.modules.ValidationModule;

@ApplicationScope
@Component(
    dependencies = AppComponent.class,
    modules = {
        ApiModule.class,
        EventBusModule.class,
        ValidationModule.class,
        RegistrationModule.class
    })
public interface RegistrationComponent {

    // Each call returns a new child graph bound to the given activity module.
    RegistrationActivityComponent plusRegistration(ActivityModule module);

    ConfirmRegistrationActivityComponent plusConfirmRegistration(ActivityModule module);

}
