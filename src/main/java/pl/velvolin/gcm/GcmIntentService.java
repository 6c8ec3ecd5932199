package pl.velvolin.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

import pl.velvolin.R;
import pl.velvolin.activities.ManageAdActivity;
import pl.velvolin.activities.SingleAdActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ChatManager;
import pl.velvolin.data.Notification;
import pl.velvolin.data.ObjectMapperInstance;
import pl.velvolin.data.net.responses.MessageUnreadCountResponse;
import pl.velvolin.fragments.myaccount.MyConversationFragment;
import pl.velvolin.helpers.Activities;
import pl.velvolin.helpers.Logger;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.routing.Routing;

/**
 * Base listener for incoming pushes. Subclasses decide how chat notifications look through
 * sendNotification.
 */
public abstract class GcmIntentService extends GcmListenerService {

    protected static final String TAG = "GcmListenerService";
    public static final int NOTIFICATION_ID = 1;

    public static final String INTENT_ACTION_NEW_MSG = "olx_new_msg_broadcast";
    public static final String INTENT_MSG_ID = "new_msg_id";

    public static final String PUSH_TYPE_CHAT = "url";
    public static final String PUSH_TYPE_CHATBOT = "chatbot";
    public static final String PUSH_TYPE_AD = "ads";
    public static final String PUSH_TYPE_REFRESH = "refresh";

    @Override
    public void onMessageReceived(String sFrom, Bundle data) {

        // The open source is marked as push before parsing, so it is set even when the payload is
        // ignored or fails.
        TablicaApplication.getApp().getRouting().setOpenSource(Routing.OPEN_SOURCE.Push);

        // Any failure, including a null bundle, is logged and swallowed, so one bad push does not
        // stop the service.
        try {
            Log.d(TAG, "sFrom: " + sFrom + "   Data: " + data);

            if (!data.isEmpty()) {
                // Only the "message" key carries a JSON notification. Each type is checked on its
                // own, and a given type matches at most one branch.
                if (data.containsKey("message")) {
                    String msg = data.getString("message");

                    try {
                        Notification notification = ObjectMapperInstance.getInstance().readValue(msg, Notification.class);
                        // Chat pushes need a non-empty header id. A missing data object or header
                        // id throws and is caught below.
                        if ((PUSH_TYPE_CHAT.equals(notification.type) || PUSH_TYPE_CHATBOT.equals(notification.type)) && !notification.data.headerId.isEmpty()) {
                            // No notification is shown when that conversation is already open on
                            // screen.
                            if (!isChatAlreadyActive(getApplicationContext(), notification.data.headerId)) {
                                Log.d("test", "inside here");
                                sendNotification(notification);

                                // The unread badge is refreshed after notifying. The count arrives
                                // as text, and parseInt throws on non-numeric text, which is
                                // caught below.
                                MessageUnreadCountResponse count = CommunicationV2.getUnreadMessageCount();
                                if ((count != null) && !TextUtils.isEmpty(count.count)) {
                                    ChatManager.init(this);
                                    ChatManager.setUnreadCount(Integer.parseInt(count.count));
                                }
                            }
                        }
                        if(PUSH_TYPE_REFRESH.equals(notification.type)) {
                            sendRefreshNotification(notification.type, notification.data.headerTitle, notification.alert,notification.data.ad_title, notification.data.ad_created_at, notification.data.ad_valid_to, notification.data.user_credits, notification.data.url);
                        }
                        if(PUSH_TYPE_AD.equals(notification.type)) {
                            openAdsDetails(
                                    getApplicationContext(),
                                    notification.data.url,
                                    notification.data.headerTitle,
                                    notification.data.ad_title,
                                    notification.alert
                            );
                        }
                    } catch (Exception e) {
                        Logger.push(TAG, "Exception", e.toString());
                    }
                } else if (data.containsKey("com.parse.Data")) {
                    JSONObject remoteNotificationData = JSONObjectInstrumentation.init(data.getString("com.parse.Data"));
                    String action = remoteNotificationData.optString("action");
                    boolean sSync = action.equals("sync");
                }
            }
        } catch (Exception e) {
            Logger.push(TAG, "Exception", e.toString());
        }
    }

    protected abstract void sendNotification(Notification notification);

    /**
     * True only when the app is in front and the last opened conversation id matches newMsgId,
     * ignoring case.
     */
    protected boolean isChatAlreadyActive(Context context, String newMsgId) {
        if (newMsgId != null && Activities.isTopActivity(context) && !TextUtils.isEmpty(MyConversationFragment.getLastConversationId())) {
            if (newMsgId.equalsIgnoreCase(MyConversationFragment.getLastConversationId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tapping this notification opens the launcher activity with the route extra set, with ad
     * details stacked on top, so Back leads into the app.
     */
    protected void openAdsDetails(Context context, String url, String headerTitle, String adTitle, String additionalAlert) {

        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // If the user clicks on the notification from outside the app:
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        // Launcher activity at the bottom of the back stack
        Intent parentIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        parentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        parentIntent.putExtra("ROUTE_NAME", "ROUTE_TO_MY_OLX");
        // fromPush is false here but true in sendRefreshNotification.
        parentIntent.putExtra("fromPush", false);
        stackBuilder.addNextIntent(parentIntent);

        // Ad details on top of it
        Intent singleAdIntent = new Intent(getApplicationContext(), SingleAdActivity.class);
        singleAdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        singleAdIntent.putExtra("adUri",url);
        singleAdIntent.putExtra("myOwn",true);
        stackBuilder.addNextIntent(singleAdIntent);

        // Gets a PendingIntent containing the entire back stack
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Attaches the pending intent to the notification object
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_chat_logo)
                .setContentTitle(headerTitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(""))
                .setContentText(additionalAlert)
                .setSound(defaultRingtoneUri)
                .setAutoCancel(true);
        mBuilder.setContentIntent(resultPendingIntent);

        // Every type uses the same NOTIFICATION_ID, so a new ad or refresh notification replaces
        // the one before it.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Tapping this notification opens ManageAdActivity over the launcher activity, passing the ad
     * fields as extras.
     */
    protected void sendRefreshNotification(String type, String headerTitle, String alert, String adTitle, String adCreatedDate, String adValidDate, String userCredits, String endpoint) {

        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // If the user clicks on the notification from outside the app:
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        // Launcher activity at the bottom of the back stack
        Intent parentIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        parentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        parentIntent.putExtra("ROUTE_NAME", "ROUTE_TO_MY_OLX");
        parentIntent.putExtra("fromPush", true);
        stackBuilder.addNextIntent(parentIntent);

        Intent manageAdIntent = new  Intent(getApplicationContext(), ManageAdActivity.class);
        manageAdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        manageAdIntent.putExtra("adTitle",adTitle);
        manageAdIntent.putExtra("createdAt",adCreatedDate);
        manageAdIntent.putExtra("userCredits",userCredits);
        manageAdIntent.putExtra("adValidDate",adValidDate);
        manageAdIntent.putExtra("loadType", type);
        manageAdIntent.putExtra("dialogTitle", headerTitle);
        // The endpoint must already hold a query string, because parameters are appended with '&'.
        // For example, "p?id=5" becomes "p?id=5&json=1&page=1&version=1.7".
        manageAdIntent.putExtra("url", endpoint + "&json=1&page=1&version=1.7");
        stackBuilder.addNextIntent(manageAdIntent);

        // Gets a PendingIntent containing the entire back stack
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Attaches the pending intent to the notification object
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_chat_logo)
                .setContentTitle(headerTitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                .setContentText(alert)
                .setSound(defaultRingtoneUri)
                .setAutoCancel(true);
        mBuilder.setContentIntent(resultPendingIntent);

        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Broadcasts the new message id. Nothing is sent when context is null.
     */
    protected void sendBroadcast(Context context, String newMsgId) {
        Intent intent = new Intent(INTENT_ACTION_NEW_MSG);
        intent.putExtra(INTENT_MSG_ID, newMsgId);
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    public static class ChatPushReceivedEvent {

    }
}
