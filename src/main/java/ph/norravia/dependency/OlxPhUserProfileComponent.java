/*
 * Application-scoped Dagger component for the user profile feature; it depends on AppComponent,
 * combines the OAuth, OpenApi and user-profile modules, and creates the activity subcomponent.
 */
package ph.norravia.dependency;

import dagger.Component;

import olx.modules.openapi.data.OpenApiModule;
import olx.modules.userprofile.dependency.BaseUserProfileComponent;
import olx.modules.userprofile.dependency.UserProfileModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;

@ApplicationScope
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                OlxPhOAuthApiModule.class,
                OpenApiModule.class,
                UserProfileModule.class
        })
public interface OlxPhUserProfileComponent extends BaseUserProfileComponent {

    // The caller supplies the ActivityModule, so every call builds a new subcomponent tied to that
    // module.
    OlxPhUserProfileActivityComponent plusOlxPhActivityComponent(ActivityModule activityModule);
}
