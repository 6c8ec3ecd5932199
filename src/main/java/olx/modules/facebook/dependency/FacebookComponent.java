/*
 * Application-scoped root for the Facebook feature, built on the bindings AppComponent exposes and
 * on the OAuth, OpenApi and Facebook modules; through BaseFacebookComponent it exposes Context and
 * creates activity-level subcomponents.
 */
package olx.modules.facebook.dependency;

import dagger.Component;

import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;

@ApplicationScope
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                OAuthApiModule.class,
                OpenApiModule.class,
                FacebookModule.class
        }
)
public interface FacebookComponent extends BaseFacebookComponent {
}
