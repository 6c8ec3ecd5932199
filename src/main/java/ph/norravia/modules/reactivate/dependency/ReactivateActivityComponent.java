/*
 * Subcomponent in FragmentScope that uses ReactivateActivityModule; its only job is to fill the
 * injected members of an OLXMyAdActionsController.
 */
package ph.norravia.modules.reactivate.dependency;

import dagger.Subcomponent;

import olx.presentation.dependency.FragmentScope;

import ph.norravia.data.OLXMyAdActionsController;

@Subcomponent(
        modules = {ReactivateActivityModule.class}
)
@FragmentScope
public interface ReactivateActivityComponent {

    void inject(OLXMyAdActionsController olxMyAdActionsController);
}
