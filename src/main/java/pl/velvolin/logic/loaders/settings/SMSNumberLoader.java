/*
 * Sends the phone number given to the constructor to CommunicationV2.sendSMSNotificationsNumber
 * and returns the response.
 */
package pl.velvolin.logic.loaders.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Sets the number that gets SMS notifications.
 */
public class SMSNumberLoader extends BaseLoader<BaseResponse> {

    private String phoneNumber;

    /**
     * The number is fixed when the loader is built and there is no setter, so sending a different
     * number needs a new loader.
     */
    public SMSNumberLoader(Context context, String phoneNumber) {
        super(context);
        this.phoneNumber = phoneNumber;
    }

    @Override
    public BaseResponse workInBackground() throws Exception {
        return CommunicationV2.sendSMSNotificationsNumber(phoneNumber);
    }
}
