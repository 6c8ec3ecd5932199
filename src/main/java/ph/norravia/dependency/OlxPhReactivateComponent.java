/*
 * Application-scoped Dagger component for the reactivate feature that depends on AppComponent and
 * assembles the OAuth, OpenApi and reactivate modules. It declares no members, so all it offers
 * comes from BaseReactivateComponent.
 */
package ph.norravia.dependency;

import dagger.Component;

import olx.modules.openapi.data.OpenApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.modules.reactivate.dependency.BaseReactivateComponent;
import ph.norravia.modules.reactivate.dependency.ReactivateModule;

@ApplicationScope
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                OlxPhOAuthApiModule.class,
                OpenApiModule.class,
                ReactivateModule.class
        })

public interface OlxPhReactivateComponent extends BaseReactivateComponent {
}
