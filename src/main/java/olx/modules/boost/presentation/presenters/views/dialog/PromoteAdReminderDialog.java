/*
 * A dialog fragment whose creation and click handling keep the DialogFragment defaults: onCreate
 * and onCreateDialog only call the superclass, and onClick has an empty body.
 */
package olx.modules.boost.presentation.presenters.views.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

public class PromoteAdReminderDialog extends DialogFragment implements View.OnClickListener {

    public PromoteAdReminderDialog() {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }
}
