/*
 * Shows a one-button message dialog and forwards the button tap to a listener supplied beforehand
 * through setListener.
 */
package pl.velvolin.fragments.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ActionDialog {
    private ActionDialogListener listener;

    public void showDialog(Context context, String messageText, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageText)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The listener is read at click time with no null check, so setListener
                        // must run before the user taps; the AlertDialog closes itself after the
                        // tap.
                        listener.onActionClicked();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void setListener(ActionDialogListener listener) {
        this.listener = listener;
    }

    public interface ActionDialogListener {
        void onActionClicked();
    }
}
