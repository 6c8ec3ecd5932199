package pl.velvolin.gcm.urbanairship;

import android.content.Context;

import com.urbanairship.push.notifications.DefaultNotificationFactory;

/**
 * The app's notification factory for pushes, set up once the push SDK is ready
 * (UrbanAirshipHelper): the default notification with the app's icon and colour.
 */
public class AtlasNotificationFactory extends DefaultNotificationFactory {

    public AtlasNotificationFactory(Context context) {
        super(context);
    }
}
