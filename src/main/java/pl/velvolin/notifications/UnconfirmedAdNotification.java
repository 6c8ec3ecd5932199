/*
 * Posts a reminder notification about unconfirmed ads, at most about once a day, and cancels it on
 * request. show() reads the cached account counters, builds the notification and posts it under
 * NOTIF_STAT_ID. It then stores the current time in Preferences, and isNotificationElapsed() reads
 * that time back to throttle later calls. dismiss() and DismissNotificationReceiver cancel the
 * same id, so posting and cancelling must keep using this one constant.
 */
package pl.velvolin.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.TimeZone;

import pl.velvolin.R;
import pl.velvolin.activities.MainActivity;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.data.net.responses.MyOlxCountersResponse;
import pl.velvolin.helpers.Preferences;
import pl.velvolin.logic.StartMode;
import pl.velvolin.receivers.DismissNotificationReceiver;
import pl.velvolin.services.UserDetailsSyncIntentService;

public class UnconfirmedAdNotification {

    /**
     * show() posts under this id, dismiss() cancels it, and the "later" broadcast carries it so
     * the receiver cancels this same notification.
     */
    private static final int NOTIF_STAT_ID = 4000;

    public static void show(Context context) {
        // The throttle is checked first, so nothing else is read while the last notification is
        // less than a day old.
        if (!isNotificationElapsed(context)) {
            return;
        }
        final MyOlxCountersResponse olxCounters = UserDetailsSyncIntentService.getCachedOlxCounters(context);
        // With no cached counters or zero unconfirmed ads there is nothing to remind about, and
        // the timestamp is left unchanged.
        if (olxCounters == null || olxCounters.unconfirmedAds == 0) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping opens MainActivity in MyOlx mode on the Waiting list. FLAG_ONE_SHOT lets this
        // pending intent fire only once.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, MainActivity.createIntent(context, "", StartMode.MyOlx, MyAdListType.Waiting.getValue()),
                PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_stat_olx)
                .setContentTitle(context.getString(R.string.unconfirmed_ads))
                .setTicker(context.getString(R.string.unconfirmed_ads_notification))
                .setContentText(context.getString(R.string.unconfirmed_ads_notification))
                .setStyle(new NotificationCompat.BigTextStyle().
                        bigText(context.getString(R.string.unconfirmed_ads_notification))
                )
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        // Notification action buttons exist only from Jelly Bean on. Older versions show the
        // "confirm" text as sub text instead, with no "later" button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PendingIntent dismissIntent = PendingIntent.getBroadcast(context, 0,
                    DismissNotificationReceiver.createIntent(context, NOTIF_STAT_ID), PendingIntent.FLAG_ONE_SHOT);
            builder.addAction(0, context.getString(R.string.later), dismissIntent);
            builder.addAction(0, context.getString(R.string.confirm), contentIntent);
        } else {
            builder.setSubText(context.getString(R.string.confirm));
        }

        manager.notify(NOTIF_STAT_ID, builder.build());

        // The timestamp is stored only after a successful post, so the early returns above never
        // restart the one-day wait.
        setNotificationElapsed(context);
    }

    public static void dismiss(Context context) {
        NotificationManager manager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIF_STAT_ID);
    }

    /**
     * The time-zone offset is added to both sides, so it cancels out up to rounding. For example,
     * stored 1000000 and now 1086401 give a diff of 86401, which is greater than 86400, so the
     * notification is due. The default of 0 makes the first call always due.
     */
    private static boolean isNotificationElapsed(Context context) {
        final long elapsedTimestampOffset = Preferences.getLong(context, "unconfirmedNotificationElapsed", 0L);
        final long oneDayInSeconds = 86400;
        final long timeZoneOffset = TimeZone.getDefault().getRawOffset();
        long now = (System.currentTimeMillis() + timeZoneOffset) / 1000;
        long diff = now - (elapsedTimestampOffset + (timeZoneOffset / 1000));
        return diff > oneDayInSeconds;
    }

    private static void setNotificationElapsed(Context context) {
        Preferences.setPreference(context, "unconfirmedNotificationElapsed", System.currentTimeMillis() / 1000);
    }
}
