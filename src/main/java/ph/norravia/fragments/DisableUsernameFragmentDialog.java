/*
 * Shows a dialog built from the fragment_disable_username layout, with close, OK and settings
 * buttons and a "don't show again" checkbox, and stores that checkbox under the
 * dontShowDisableUsername preference. onCreateDialog inflates the layout into an empty FrameLayout
 * that serves as the AlertDialog's view, clears the window background and wires the listeners. The
 * preference is written on every checkbox change and again when OK or settings is tapped, while
 * close only cancels. onStart and onStop report to New Relic's application state monitor, and
 * _nr_setTrace keeps the trace the agent hands in.
 */
package ph.norravia.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import ph.com.ralbevo.app.R;

import pl.velvolin.activities.settings.SettingsActivity;
import pl.velvolin.helpers.Preferences;

@Instrumented
public class DisableUsernameFragmentDialog extends DialogFragment implements TraceFieldInterface {

    /**
     * Holds the trace passed in through _nr_setTrace, as the TraceFieldInterface contract
     * requires.
     */
    public Trace _nr_trace;

    private AlertDialog dialog;

    private View btnOk,btnSettings;
    private ImageView btnClose;
    private CheckBox dontShowAgain;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The FrameLayout is set as the view before create(), so the layout can afterwards be
        // inflated into it with the dialog's own inflater.
        FrameLayout frameLayout = new FrameLayout(getContext());
        builder.setView(frameLayout);

        dialog = builder.create();

        View activityRootView = dialog.getLayoutInflater().inflate(R.layout.fragment_disable_username, frameLayout);

        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog panel.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        btnClose = (ImageView) activityRootView.findViewById(R.id.btnClose);
        btnOk = activityRootView.findViewById(R.id.btnOk);
        // This id comes from the pl.velvolin R class, unlike the other views.
        btnSettings = (TextView) activityRootView.findViewById(pl.velvolin.R.id.btnSettings);
        dontShowAgain = (CheckBox) activityRootView.findViewById(R.id.dontShowAgain);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK closes the dialog first and then saves the checkbox state it had at the
                // moment of the tap.
                dialog.cancel();

                Preferences.setPreference(getContext(), "dontShowDisableUsername", dontShowAgain.isChecked());
            }
        });

        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings opens SettingsActivity but does not cancel the dialog, unlike close and
                // OK.
                SettingsActivity.startActivity(getContext());

                Preferences.setPreference(getContext(), "dontShowDisableUsername", dontShowAgain.isChecked());
            }
        });

        dontShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Because every toggle is saved at once, the choice persists even when the dialog
                // is left through close or back.
                Preferences.setPreference(getContext(), "dontShowDisableUsername", isChecked);
            }
        });

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the start to the New Relic application state monitor; onStop reports the
        // matching stop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this._nr_trace = trace;
        } catch (Exception e) {
        }
    }

}
