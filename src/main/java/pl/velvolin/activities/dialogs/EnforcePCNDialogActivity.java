/*
 * Hosts a single alert dialog with no window title, asking the user to go to settings or postpone.
 * The alert cannot be cancelled by back or by touching outside, so only its two buttons close it,
 * and each one finishes the activity. The settings button opens the settings screen at its
 * CHANGE_MOBILE item. Each choice records a tracking event, and so does the first display.
 */
package pl.velvolin.activities.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Window;

import pl.velvolin.R;
import pl.velvolin.activities.BaseActivity;
import pl.velvolin.activities.settings.SettingsActivity;
import pl.velvolin.adapters.SettingsAdapter;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdDisplayNoPCN;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdLaterNoPCN;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdSettingsNoPCN;

public class EnforcePCNDialogActivity extends BaseActivity {
    private AlertDialog enforceDialog;
    public static void start(Context context) {
        context.startActivity(new Intent(context, EnforcePCNDialogActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is attached, so this call runs
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTitle("");
        super.onCreate(savedInstanceState);

        // Together with setCancelable(false), this leaves the two buttons as the only way to close
        // the screen.
        setFinishOnTouchOutside(false);
        enforceDialog = new AlertDialog.Builder(this).setMessage(R.string.postad_enforce_phone_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.postad_enforce_phone_goto_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog activity is finished before the settings screen starts, so
                        // going back from settings skips it.
                        finish();
                        SettingsActivity.startActivity(EnforcePCNDialogActivity.this, SettingsAdapter.SettingItemType.CHANGE_MOBILE);
                        new PostAdSettingsNoPCN().track();
                    }
                })
                .setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        new PostAdLaterNoPCN().track();
                    }
                })
                .create();
        enforceDialog.show();

        // The dialog is rebuilt on every creation, but the display event is tracked only on the
        // first one, not after a configuration-change recreation.
        if(savedInstanceState == null) {
            new PostAdDisplayNoPCN().track();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity's window goes away keeps
        // the window from being leaked.
        if (enforceDialog != null && enforceDialog.isShowing()) {
            enforceDialog.dismiss();
        }
        super.onDestroy();
    }
}
