/*
 * Fragment-scoped Dagger subcomponent with only ActivityModule bindings and no injection or
 * provision methods.
 */
package ph.norravia.dependency;

import dagger.Subcomponent;

import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

@FragmentScope
@Subcomponent(
        modules = {
                ActivityModule.class
        })
public interface OlxPhP24ActivityComponent {
}
