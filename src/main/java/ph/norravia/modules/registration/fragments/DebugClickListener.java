/*
 * Counts taps on a view and keeps the running count in the view's tag. From the tenth tap on, it
 * turns on debug mode: it stores the preference, relabels the fragment's debug text and opens the
 * debug activity.
 */
package ph.norravia.modules.registration.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ph.norravia.dependency.debug.DebugActivity;

import pl.velvolin.helpers.Preferences;

class DebugClickListener implements View.OnClickListener {

    final MandatoryLoginFragment fragment;

    DebugClickListener(MandatoryLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The tag must hold an Integer before the first tap, because it is cast and unboxed here.
        Integer count = (Integer) view.getTag();
        count++;
        view.setTag(count);
        // The count is never reset, so every tap from the tenth onward repeats the whole
        // activation.
        if (count >= 10) {
            final Context context = fragment.getContext();
            Toast.makeText(context, "You have activated debug mode!", Toast.LENGTH_LONG).show();
            Preferences.setPreference(context, "debugmode", 1);
            fragment.debug.setText("debug mode");
            fragment.startActivity(new Intent(context, DebugActivity.class));
        }
    }
}
