/*
 * Application-scoped Dagger component for the P24 feature that depends on AppComponent and
 * assembles the OAuth, OpenApi and P24 modules. It declares no members, so everything it exposes
 * comes from BaseP24Component.
 */
package ph.norravia.dependency;

import dagger.Component;

import olx.modules.openapi.data.OpenApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.modules.p24.dependency.BaseP24Component;
import ph.norravia.modules.p24.dependency.P24Module;

@ApplicationScope
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                OlxPhOAuthApiModule.class,
                OpenApiModule.class,
                P24Module.class
        })
public interface OlxPhP24Component extends BaseP24Component {
}
