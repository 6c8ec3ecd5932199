/*
 * The post-ad form finds this fragment by TAG, adds it if absent, and makes itself the target.
 * postAd and previewAd wrap the request in a job carrying the shared EventBus and hand it to the
 * JobManager. Each job's OnFinishedEvent comes back on the bus, and the matching onEventMainThread
 * method forwards it on the main thread to whatever fragment is the target at that moment. Bus
 * registration lasts from onCreate to onDestroy.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.birbit.android.jobqueue.JobManager;

import dagger.Subcomponent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import olx.presentation.dependency.ComponentContainer;
import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.modules.postad.data.models.request.PostAdRequest;
import ph.norravia.modules.postad.dependency.BasePostAdComponent;
import ph.norravia.modules.postad.domain.jobs.PostAdJob;
import ph.norravia.modules.postad.domain.jobs.PreviewAdJob;

/**
 * Headless, retained fragment that queues the post and preview jobs and hears their results on
 * the event bus, so a result that arrives while the form is being recreated still reaches it. The
 * results go to the target fragment, which must implement Listener.
 */
public class PostAdCommunicationFragment extends Fragment {

    /**
     * Lookup key the form uses to find the already-added instance.
     */
    public static final String TAG = "PostAdCommunicationFragment";

    @Inject
    JobManager mJobManager;
    @Inject
    EventBus mEventBus;

    public interface Listener {
        void onPostAdFinished(PostAdJob.OnFinishedEvent event);

        void onPreviewAdFinished(PreviewAdJob.OnFinishedEvent event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps it, with its injected fields and bus registration, across
        // configuration changes, so onCreate and onDestroy do not run again on a rotation.
        setRetainInstance(true);
        ((ComponentContainer) getActivity().getApplication())
                .getComponent(BasePostAdComponent.class)
                .plusCommunicationComponent(new ActivityModule(getActivity()))
                .inject(this);
        // Registration must come after injection, since mEventBus is only set by inject.
        mEventBus.register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching a fragment that is going away.
        mEventBus.unregister(this);
        super.onDestroy();
    }

    public void postAd(PostAdRequest request) {
        // addJobInBackground enqueues without blocking the caller; the result arrives later as an
        // event.
        mJobManager.addJobInBackground(new PostAdJob(mEventBus, request));
    }

    public void previewAd(PostAdRequest request) {
        mJobManager.addJobInBackground(new PreviewAdJob(mEventBus, request));
    }

    public void onEventMainThread(PostAdJob.OnFinishedEvent event) {
        // instanceof is also false for a null target, so an event that arrives with no target set
        // is dropped.
        if (getTargetFragment() instanceof Listener) {
            ((Listener) getTargetFragment()).onPostAdFinished(event);
        }
    }

    public void onEventMainThread(PreviewAdJob.OnFinishedEvent event) {
        if (getTargetFragment() instanceof Listener) {
            ((Listener) getTargetFragment()).onPreviewAdFinished(event);
        }
    }

    /**
     * Fragment-scoped subcomponent whose inject method fills mJobManager and mEventBus.
     */
    @FragmentScope
    @Subcomponent(
            modules = ActivityModule.class
    )
    public interface PostAdCommunicationFragmentComponent {
        void inject(PostAdCommunicationFragment postAdCommunicationFragment);
    }
}
