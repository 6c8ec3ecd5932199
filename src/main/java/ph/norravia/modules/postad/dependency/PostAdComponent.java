/*
 * Application-scoped Dagger component for the post-ad feature that draws bindings from the
 * app-wide component plus six modules. Through its inherited factory methods it creates the
 * fragment-level subcomponents, which can use every binding available here.
 */
package ph.norravia.modules.postad.dependency;

import dagger.Component;

import olx.modules.geolocation.dependency.GeolocationModule;
import olx.modules.openapi.data.OpenApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.EventBusModule;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.modules.jobqueue.JobQueueModule;

/**
 * Bindings marked with this scope are created once per component instance and shared with its
 * subcomponents.
 */
@ApplicationScope
@Component(dependencies = { AppComponent.class }, modules = {
        EventBusModule.class,
        JobQueueModule.class,
        GeolocationModule.class,
        OpenApiModule.class,
        OlxPhOAuthApiModule.class,
        PostAdModule.class
})
public interface PostAdComponent extends BasePostAdComponent {
}
