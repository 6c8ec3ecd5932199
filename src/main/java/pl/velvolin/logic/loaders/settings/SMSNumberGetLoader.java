/*
 * Fetches the SMS notification number through CommunicationV2. It needs no input besides the
 * context given to the constructor.
 */
package pl.velvolin.logic.loaders.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.settings.SettingsSMSNotificationResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Loads the number that gets SMS notifications.
 */
public class SMSNumberGetLoader extends BaseLoader<SettingsSMSNotificationResponse> {

    public SMSNumberGetLoader(Context context) {
        super(context);
    }

    /**
     * Exceptions from the call are not caught here; they reach the caller through throws
     * Exception.
     */
    @Override
    public SettingsSMSNotificationResponse workInBackground() throws Exception {
        return CommunicationV2.getSMSNotificationNumber();
    }
}
