/*
 * Application-scoped Dagger component for the Facebook feature; it depends on AppComponent,
 * combines the OAuth, OpenApi and Facebook modules, and creates the per-activity subcomponent.
 */
package ph.norravia.dependency;

import dagger.Component;

import olx.modules.facebook.dependency.BaseFacebookComponent;
import olx.modules.facebook.dependency.FacebookModule;
import olx.modules.openapi.data.OpenApiModule;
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
                FacebookModule.class
        })
public interface OlxPhFacebookComponent extends BaseFacebookComponent {

    // The caller passes the ActivityModule, so each call yields a separate subcomponent bound to
    // that module.
    OlxPhFacebookActivityComponent plusOlxPhActivityComponent(ActivityModule activityModule);
}
