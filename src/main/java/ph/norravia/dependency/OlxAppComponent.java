/*
 * Declares the application-scoped root component over eight modules, covering app, geolocation,
 * OAuth, open API, event bus, API, data and job queue bindings. It extends AppComponent, so it can
 * be passed wherever that type is required. It opens child graphs through two factory methods: one
 * for the main activity, which takes three modules, and one for a general activity subcomponent,
 * which takes only an ActivityModule.
 */
package ph.norravia.dependency;

import dagger.Component;

import olx.data.DataModule;
import olx.data.net.ApiModule;
import olx.modules.geolocation.dependency.GeolocationModule;
import olx.modules.openapi.data.OpenApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;
import olx.presentation.dependency.modules.AppModule;
import olx.presentation.dependency.modules.EventBusModule;

import ph.norravia.activities.MainActivity;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.dependency.searchview.AdSearchModule;
import ph.norravia.modules.jobqueue.JobQueueModule;
import ph.norravia.modules.onboarding.dependency.OnboardingBootLoaderModule;

@ApplicationScope
@Component(modules = {
        AppModule.class,
        GeolocationModule.class,
        OlxPhOAuthApiModule.class,
        OpenApiModule.class,
        EventBusModule.class,
        ApiModule.class,
        DataModule.class,
        JobQueueModule.class
})
public interface OlxAppComponent extends AppComponent {

    MainActivity.MainActivityComponent plusMainActivityComponent(ActivityModule activityModule, AdSearchModule adSearchModule, OnboardingBootLoaderModule onboardingBootLoaderModule);

    OlxActivityComponent plusActivityComponent(ActivityModule activityModule);

}
