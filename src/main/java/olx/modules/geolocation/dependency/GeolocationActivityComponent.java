/*
 * Fragment-scoped subcomponent that uses GeolocationActivityModule to supply the bindings injected
 * into the chooser and map selector fragments.
 */
package olx.modules.geolocation.dependency;

import dagger.Subcomponent;

import olx.modules.geolocation.presentation.views.fragments.GeolocationChooserFragment;
import olx.modules.geolocation.presentation.views.fragments.MapSelectorFragment;
import olx.presentation.dependency.FragmentScope;

@FragmentScope
@Subcomponent(modules = GeolocationActivityModule.class)
public interface GeolocationActivityComponent {

  void inject(GeolocationChooserFragment fragment);

  void inject(MapSelectorFragment fragment);
}
