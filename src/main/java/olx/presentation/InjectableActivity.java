/*
 * Contract for an activity that sets up its injector and exposes an AppComponent and two
 * ActivityModule getters to its dependents.
 */
package olx.presentation;

import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;

public interface InjectableActivity {
    void initializeInjector();
    AppComponent getAppComponent();
    ActivityModule getActivityModule();
    ActivityModule getActivityWithLoaderModule();
}
