/*
 * Declares a fragment-scoped subcomponent built from the activity and geolocation modules. Its
 * only job is filling the debug fragment's injected fields.
 */
package ph.norravia.dependency;

import dagger.Subcomponent;

import olx.modules.geolocation.dependency.GeolocationActivityModule;
import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.dependency.debug.DebugFragment;

@FragmentScope
@Subcomponent(modules = {
        ActivityModule.class,
        GeolocationActivityModule.class,
})
public
interface OlxActivityComponent {

    public void inject(DebugFragment debugFragment);

}
