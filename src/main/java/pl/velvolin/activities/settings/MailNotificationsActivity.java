/*
 * Opens the mail notification settings: startActivity launches the screen, and the base class
 * takes its action bar title and content fragment from the two overrides.
 */
package pl.velvolin.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import pl.velvolin.R;
import pl.velvolin.fragments.myaccount.settings.MailNotificationsFragment;

/**
 * Hosts MailNotificationsFragment under a back-enabled action bar.
 */
public class MailNotificationsActivity extends BaseBackActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MailNotificationsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setActionbarTitle() {
        return R.string.ui_email_notifications;
    }

    @Override
    protected Fragment setFragment() {
        return MailNotificationsFragment.newInstance();
    }
}
