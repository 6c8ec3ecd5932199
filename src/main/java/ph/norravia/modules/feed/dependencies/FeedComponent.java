/*
 * Declares the application-scoped feed component, which depends on AppComponent and the interests,
 * data and event bus modules. Its one method opens a fragment-level child component from an
 * activity module and a get-interests module.
 */
package ph.norravia.modules.feed.dependencies;

import dagger.Component;

import olx.data.DataModule;
import olx.modules.category.dependency.modules.GetInterestsModule;
import olx.modules.category.dependency.modules.InterestsModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;
import olx.presentation.dependency.modules.EventBusModule;

@ApplicationScope
@Component(
    dependencies = AppComponent.class,
    modules = {
        InterestsModule.class,
        DataModule.class,
        EventBusModule.class
    }
)
public interface FeedComponent {
    InterestAdFeedListFragmentComponent plusAdFeedList(ActivityModule activityModule, GetInterestsModule getInterestsModule);
}
