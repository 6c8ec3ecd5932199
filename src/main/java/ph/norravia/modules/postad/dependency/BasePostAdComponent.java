/*
 * Declares the child-component factory methods a post-ad parent component exposes: one builds the
 * fragment graph from an activity module and a post-ad fragment module, the other builds the
 * communication fragment graph.
 */
package ph.norravia.modules.postad.dependency;

import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.modules.postad.presentation.views.fragments.PostAdCommunicationFragment;

public interface BasePostAdComponent {

  PostAdFragmentComponent plusPostAdFragmentComponent (
      ActivityModule activityModule,
      PostAdFragmentModule postAdFragmentModule
  );

  PostAdCommunicationFragment.PostAdCommunicationFragmentComponent plusCommunicationComponent(ActivityModule activityModule);

}
