/*
 * Application-scoped root component for onboarding. It depends on the app component and assembles
 * the event bus, OAuth API, API, data, database, category, interests and onboarding modules; its
 * subcomponent factories come from BaseOnboardingComponent. Bindings from AppComponent are visible
 * here only where it exposes them as provision methods.
 */
package ph.norravia.modules.onboarding.dependency;

import dagger.Component;

import olx.data.DataModule;
import olx.data.dependency.modules.DatabaseModule;
import olx.modules.category.dependency.modules.CategoryModule;
import olx.modules.category.dependency.modules.InterestsModule;
import olx.modules.openapi.data.OpenApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.EventBusModule;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;

@ApplicationScope
@Component(
    dependencies = AppComponent.class,
    modules = {
        EventBusModule.class,
        OlxPhOAuthApiModule.class,
        OpenApiModule.class,
        DataModule.class,
        DatabaseModule.class,
        CategoryModule.class,
        InterestsModule.class,
        OnboardingModule.class
    }
)
public interface OnboardingComponent extends BaseOnboardingComponent {
}
