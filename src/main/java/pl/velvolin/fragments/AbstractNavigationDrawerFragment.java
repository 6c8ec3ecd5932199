/*
 * Base for navigation drawer fragments. Subclasses supply drawer opening, closing and state
 * queries, menu building, setup against a host activity, layout id and DrawerLayout, and scrolling
 * to categories. The base class only reports start and stop to New Relic's
 * ApplicationStateMonitor, after the framework's own lifecycle calls.
 */
package pl.velvolin.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class AbstractNavigationDrawerFragment extends Fragment implements TraceFieldInterface
{
    @Override
    public void onStart()
    {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }


    public abstract void closeDrawer();

    public abstract void openDrawer();

    public abstract void buildMenu();

    public abstract boolean isDrawerOpen();

    public abstract void setUp(FragmentActivity main, int layout, DrawerLayout back);

    public abstract void scrollToCategories();
}
