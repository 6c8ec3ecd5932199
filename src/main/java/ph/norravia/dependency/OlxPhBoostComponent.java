/*
 * Application-scoped Dagger component for the boost feature; it takes its upstream bindings from
 * AppComponent and adds the OAuth, OpenApi and boost modules to serve the BaseBoostComponent
 * contract.
 */
package ph.norravia.dependency;

import dagger.Component;

import olx.modules.boost.dependency.BaseBoostComponent;
import olx.modules.boost.dependency.BoostModule;
import olx.modules.openapi.data.OpenApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;

@ApplicationScope
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                OlxPhOAuthApiModule.class,
                OpenApiModule.class,
                BoostModule.class
        })
public interface OlxPhBoostComponent extends BaseBoostComponent {
    // Takes no arguments, so Dagger must be able to create every module of the returned
    // subcomponent on its own.
    OlxPhBoostActivityComponent plusOlxPhActivityComponent();
}
