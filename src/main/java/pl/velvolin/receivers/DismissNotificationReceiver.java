/*
 * Cancels the notification whose id is carried in the broadcast intent, built by createIntent().
 * UnconfirmedAdNotification uses it for its "later" action.
 */
package pl.velvolin.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DismissNotificationReceiver extends BroadcastReceiver {

    private static final String DATA_STAT_ID = "ph.com.ralbevo.app.receivers.DATA_STAT_ID";

    public static Intent createIntent(Context context, int notificationId) {
        Intent intent = new Intent(context, DismissNotificationReceiver.class);
        intent.putExtra(DATA_STAT_ID, notificationId);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // -1 marks a missing extra, so an intent without an id cancels nothing.
            int notificationId = intent.getIntExtra(DATA_STAT_ID, -1);
            if (notificationId != -1) {
                NotificationManager manager = (NotificationManager) context.getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notificationId);
            }
        }
    }
}
