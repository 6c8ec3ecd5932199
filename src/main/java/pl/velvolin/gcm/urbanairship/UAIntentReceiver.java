/*
 * Receives Urban Airship channel and push callbacks, logs each one, and reports them as named
 * events through Ninja. Channel creation fires "UAReg" with the channel id. Push receipt, open and
 * dismissal go through track, which attaches fields from the push bundle and the current
 * user-notification setting before firing the event. A received push is tracked in onPushReceived
 * only when no notification was posted; the posted case is tracked in onNotificationPosted.
 */
package pl.velvolin.gcm.urbanairship;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.solrarel.clm.jninja.Ninja;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

public class UAIntentReceiver extends AirshipReceiver {

    private static final String TAG = "UAIntentReceiver";

    @Override
    protected void onChannelCreated(Context context, String channelId) {
        // The parameter is added before trackEvent so that it goes out with the "UAReg" event.
        Ninja.addParam("channel", channelId);
        Ninja.trackEvent("UAReg");
        Log.d(TAG, "Channel registration updated. Channel Id:" + channelId + ".");
    }

    @Override
    protected void onChannelRegistrationFailed(Context context) {
        Log.d(TAG, "Channel registration failed.");
    }

    @Override
    protected void onPushReceived(@NonNull Context context, @NonNull PushMessage message, boolean notificationPosted) {
        super.onPushReceived(context, message, notificationPosted);
        Log.d(TAG, "Received push notification. Alert: "
                + message.getAlert() + ". Is Notification Posted: " + notificationPosted);
        // When a notification was posted, onNotificationPosted tracks "pushRcv" instead, so this
        // branch covers only pushes that show nothing.
        if (!notificationPosted) {
            track("pushRcv", message);
        }
    }

    @Override
    protected void onNotificationPosted(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        super.onNotificationPosted(context, notificationInfo);
        Log.d(TAG, "Received background push message: " + notificationInfo.getMessage());
        track("pushRcv", notificationInfo.getMessage());
    }

    @Override
    protected boolean onNotificationOpened(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {

        Log.d(TAG, "User clicked notification. Alert: " + notificationInfo.getNotificationTag());
        track("pushOpn", notificationInfo.getMessage());
        // The event is tracked first, then the library's default result is returned unchanged.
        return super.onNotificationOpened(context, notificationInfo);
    }

    @Override
    protected void onNotificationDismissed(@NonNull Context context, @NonNull AirshipReceiver.NotificationInfo notificationInfo) {
        super.onNotificationDismissed(context, notificationInfo);
        Log.d(TAG, "Notification dismissed. "+
                        "Alert: " + notificationInfo.getNotificationTag() + ". " +
                        "Notification ID: " + notificationInfo.getNotificationId()
        );
        track("pushDis", notificationInfo.getMessage());
    }

    /**
     * Default event tracking used across all messages
     *
     * @param event event name
     * @param message push message
     */
    private void track(String event, final PushMessage message) {
        // Bundle.getString gives null when a key is absent, and that value is passed to Ninja as
        // it is.
        Ninja.addParam("pushType", message.getPushBundle().getString("pushType"));
        Ninja.addParam("silent", message.getPushBundle().getString("silent"));
        Ninja.addParam("pushId", message.getCanonicalPushId());
        Ninja.addParam("channel", message.getPushBundle().getString("com.urbanairship.push.APID"));
        // This is read from the shared UAirship when the event fires, so it shows the setting at
        // tracking time, not when the push arrived.
        Ninja.addParam("pushEnb", String.valueOf(UAirship.shared().getPushManager().getUserNotificationsEnabled()));
        Ninja.trackEvent(event);
    }
}
