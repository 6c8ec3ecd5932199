/*
 * Fragment that gets a job manager and an event bus through the nested Dagger subcomponent and has
 * a main-thread event bus handler for PostAdJob finished events. Its start and stop callbacks also
 * report to the New Relic application state monitor.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import android.app.Fragment;

import com.birbit.android.jobqueue.JobManager;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.Subcomponent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import olx.presentation.dependency.FragmentScope;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.modules.postad.domain.jobs.PostAdJob;

@Instrumented
public class ConsumeAdSlotCommunicationFragment extends Fragment implements TraceFieldInterface {

    @Inject
    JobManager mJobManager;
    @Inject
    EventBus mEventBus;

    public void onEventMainThread(PostAdJob.OnFinishedEvent event) {

    }

    @Override
    public void _nr_setTrace(Trace trace) {
        // trace context from the agent is not kept by this fragment
    }

    /**
     * onStart calls activityStarted and onStop calls activityStopped, so the monitor gets one
     * start and one stop for each time the fragment becomes visible and then hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    /**
     * Fragment-scoped subcomponent built with ActivityModule; calling inject fills mJobManager and
     * mEventBus, which hold null before that call.
     */
    @FragmentScope
    @Subcomponent(
            modules = ActivityModule.class
    )
    public interface ConsumeAdCommunicationFragmentComponent{
        void inject(ConsumeAdSlotCommunicationFragment consumeAdSlotCommunicationFragment);
    }

}
