/*
 * Dagger component for the boost feature under application scope: it draws on bindings exposed by
 * AppComponent and on the OAuth API, open API and boost modules, and exposes what
 * BaseBoostComponent declares.
 */
package olx.modules.boost;

import dagger.Component;

import olx.modules.boost.dependency.BaseBoostComponent;
import olx.modules.boost.dependency.BoostModule;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;

@ApplicationScope
@Component(
        dependencies = AppComponent.class,
        modules = { OAuthApiModule.class, OpenApiModule.class, BoostModule.class }
)
public interface BoostComponent extends BaseBoostComponent
{
}
