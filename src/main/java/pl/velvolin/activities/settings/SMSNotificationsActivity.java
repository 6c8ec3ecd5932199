/*
 * Opens a back-enabled screen that hosts SMSNotificationsFragment under the SMS notifications
 * title; startActivity launches it with an explicit intent.
 */
package pl.velvolin.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import pl.velvolin.R;
import pl.velvolin.fragments.myaccount.settings.SMSNotificationsFragment;

public class SMSNotificationsActivity extends BaseBackActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SMSNotificationsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setActionbarTitle() {
        return R.string.settings_SMS_notifications;
    }

    @Override
    protected Fragment setFragment() {
        // The base class requests a new fragment only on a fresh start; after recreation it keeps
        // the restored one.
        return SMSNotificationsFragment.newInstance();
    }
}
