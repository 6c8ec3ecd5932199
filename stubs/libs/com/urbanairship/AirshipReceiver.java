// Stand-in for the Urban Airship SDK (com.urbanairship), which is not served. Plain: no channel is registered and no push arrives; the push settings are kept on the device.
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushMessage;

/** No push service delivers here, so onReceive has nothing to dispatch. */
public class AirshipReceiver extends BroadcastReceiver {

    public static class NotificationInfo {
        private final PushMessage mMessage;
        private final int mNotificationId;
        private final String mNotificationTag;

        NotificationInfo(PushMessage message, int notificationId, String notificationTag) {
            mMessage = message;
            mNotificationId = notificationId;
            mNotificationTag = notificationTag;
        }

        public PushMessage getMessage() {
            return mMessage;
        }

        public String getNotificationTag() {
            return mNotificationTag;
        }

        public int getNotificationId() {
            return mNotificationId;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    protected void onChannelCreated(Context context, String channelId) {
    }

    protected void onChannelRegistrationFailed(Context context) {
    }

    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {
    }

    protected void onNotificationPosted(Context context, NotificationInfo notificationInfo) {
    }

    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        return false;
    }

    protected void onNotificationDismissed(Context context, NotificationInfo notificationInfo) {
    }
}
