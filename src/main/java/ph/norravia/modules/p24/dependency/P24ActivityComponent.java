/*
 * Declares the fragment-scoped subcomponent, built from P24ActivityModule, that fills the injected
 * fields of the message form fragment and the ad details fragment.
 */
package ph.norravia.modules.p24.dependency;

import dagger.Subcomponent;

import olx.presentation.dependency.FragmentScope;

import ph.norravia.fragments.chatboxaddetails.Chatboxp24AdDetailsFragment;
import ph.norravia.modules.p24.presentation.view.fragments.P24MessageFormFragment;

@FragmentScope
@Subcomponent(
        modules ={P24ActivityModule.class}
)
public interface P24ActivityComponent {
    // Java picks between these two overloads by the static type of the argument at the call site.
    void inject(P24MessageFormFragment p24MessageFormFragment);
    void inject(Chatboxp24AdDetailsFragment adDetailsFragment);
}
