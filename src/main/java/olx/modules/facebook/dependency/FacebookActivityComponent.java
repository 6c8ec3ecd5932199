/*
 * A FragmentScope subcomponent that installs FacebookActivityModule and is created through
 * BaseFacebookComponent.plusActivityComponent().
 */
package olx.modules.facebook.dependency;

import dagger.Subcomponent;

import olx.presentation.dependency.FragmentScope;

@FragmentScope
@Subcomponent(modules = { FacebookActivityModule.class })
public interface FacebookActivityComponent {

}
