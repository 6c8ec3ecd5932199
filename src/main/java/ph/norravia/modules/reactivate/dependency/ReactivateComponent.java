/*
 * Application-scoped component that depends on AppComponent and uses the OAuth, OpenApi and
 * reactivate modules. Its generated builder also requires a DataModule before build.
 */
package ph.norravia.modules.reactivate.dependency;

import dagger.Component;

import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;

@Component(dependencies = AppComponent.class, modules = {OAuthApiModule.class, OpenApiModule.class, ReactivateModule.class})
@ApplicationScope
public interface ReactivateComponent extends BaseReactivateComponent {

}
