/*
 * Declares the application-scoped injection graph. It combines bindings exposed by AppComponent
 * with the OAuth, OpenApi and redemption modules, and takes its accessors from
 * BaseRedemptionComponent.
 */
package olx.modules.redemption.dependency;

import dagger.Component;

import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;

@ApplicationScope
@Component(
        dependencies = AppComponent.class,
        modules = {OAuthApiModule.class, OpenApiModule.class, RedemptionModule.class}
)
public interface RedemptionComponent extends BaseRedemptionComponent {

}
