/*
 * Fragment-scoped subcomponent that fills the injectable fields of three post-ad fragments, using
 * the activity, geolocation and post-ad fragment modules plus whatever its parent component binds.
 */
package ph.norravia.modules.postad.dependency;

import dagger.Subcomponent;

import olx.modules.geolocation.dependency.GeolocationActivityModule;
import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.modules.postad.presentation.views.fragments.ConsumeAdSlotFragment;
import ph.norravia.modules.postad.presentation.views.fragments.PostAdCommunicationFragment;
import ph.norravia.modules.postad.presentation.views.fragments.PostAdFragment;

/**
 * FragmentScope bindings are created once per instance of this subcomponent, so each fragment
 * graph gets its own scoped presenters.
 */
@FragmentScope
@Subcomponent(modules = {
  ActivityModule.class,
  GeolocationActivityModule.class,
  PostAdFragmentModule.class
})
public interface PostAdFragmentComponent {

  void inject(PostAdFragment view);

  void inject(PostAdCommunicationFragment view);

  void inject(ConsumeAdSlotFragment view);
}
