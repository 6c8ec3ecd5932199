/*
 * Turns an incoming push message into a high-priority chat notification whose tap opens a
 * conversation screen. sendNotification reads the alert text, header, URL and type from the
 * message and builds a two-step back stack: the app's launch activity, then
 * OLXAppMyConversationActivity with the conversation URL. It wraps that stack in a PendingIntent
 * and posts the notification. A type of "chatbot" changes the source extra and adds an avatar as
 * the large icon.
 */
package ph.norravia.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import ph.com.ralbevo.app.R;
import ph.norravia.activities.OLXAppMyConversationActivity;

import pl.velvolin.data.Notification;
import pl.velvolin.gcm.GcmIntentService;
import pl.velvolin.logic.UserManager;

public class OLXAppGcmIntentService extends GcmIntentService {

    @Override
    protected void sendNotification(Notification notification) {
        String alert = notification.alert;
        String header = notification.data.headerTitle;
        String url = notification.data.url;
        String type = notification.type;
        boolean isChatBotMsg = "chatbot".equals(type);

        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        // Because it is placed first in the stack, the launch activity with its route extras is
        // where the user returns on leaving the conversation screen.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        launchIntent.putExtra("ROUTE_NAME", "ROUTE_TO_MY_OLX");
        launchIntent.putExtra("fromPush", true);
        stackBuilder.addNextIntent(launchIntent);

        Intent intent = new Intent(getApplicationContext(), OLXAppMyConversationActivity.class);
        // The device token and json=1 are appended as query parameters to the pushed URL, after
        // any query it already carries.
        Uri conversationUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("token", UserManager.getDeviceToken())
                .appendQueryParameter("json", "1")
                .build();
        intent.putExtra("conversationUrl", conversationUrl.toString());
        if (isChatBotMsg) {
            intent.putExtra("source", "CHATBOT_FROM_PUSH_NOTIFICATION");
        } else {
            intent.putExtra("source", "CHAT_FROM_PUSH_NOTIFICATION");
        }

        stackBuilder.addNextIntent(intent);
        Log.d("test", "broadcast");
        // Request code 0 is reused for every push, so FLAG_UPDATE_CURRENT replaces the extras of a
        // still-pending earlier intent with this message's, and FLAG_ONE_SHOT lets the intent fire
        // only once.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_chat_logo)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentTitle(header)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                .setContentText(alert)
                .setSound(alarmSound)
                .setAutoCancel(true);
        if (isChatBotMsg) {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, pl.velvolin.R.drawable.ic_avatar_lexi)).getBitmap();
            mBuilder.setLargeIcon(bitmap);
        }
        mBuilder.setContentIntent(contentIntent);
        // The id is fixed at 1, so each new push replaces the notification already shown rather
        // than adding another.
        mNotificationManager.notify(1, mBuilder.build());
    }

}
