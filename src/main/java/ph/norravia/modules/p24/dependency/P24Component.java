/*
 * Declares a Dagger component under ApplicationScope that builds its bindings from AppComponent
 * and from the OAuth API, open API and P24 modules.
 */
package ph.norravia.modules.p24.dependency;

import dagger.Component;

import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;

/**
 * AppComponent is a component dependency rather than a module, so only what it exposes can be
 * injected here; this interface adds no members beyond BaseP24Component.
 */
@Component(dependencies = AppComponent.class,
    modules = {
        OAuthApiModule.class,
        OpenApiModule.class,
        P24Module.class
    }
)
@ApplicationScope
public interface P24Component extends BaseP24Component {

}
