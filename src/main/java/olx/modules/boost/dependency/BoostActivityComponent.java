/*
 * Dagger subcomponent in fragment scope whose bindings come from BoostActivityModule alone.
 */
package olx.modules.boost.dependency;

import dagger.Subcomponent;

import olx.presentation.dependency.FragmentScope;

@Subcomponent(
        modules = {
                BoostActivityModule.class})
@FragmentScope
public interface BoostActivityComponent {
}
