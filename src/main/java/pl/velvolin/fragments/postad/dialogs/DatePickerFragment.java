/*
 * Date picker dialog fragment that also reports its onStart and onStop to an application-state
 * monitor from a tracing agent. It implements the trace field interface that agent uses.
 */
package pl.velvolin.fragments.postad.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public class DatePickerFragment extends android.support.v4.app.DialogFragment implements DatePickerDialog.OnDateSetListener, TraceFieldInterface {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int yearSelected, int monthOfYear, int dayOfMonth) {

    }

    /**
     * Prepends two zeros and keeps the last two characters, e.g. 5 gives "005" minus one leading
     * character, so "05", and 12 gives "12".
     */
    protected String leadingZeros(int what) {
        return ("00" + what).substring(String.valueOf(what).length());
    }

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    /**
     * super runs first so the fragment lifecycle completes before the monitor is told the screen
     * started; onStop below follows the same order.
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
}
