/*
 * Asks CommunicationV2 to remove SMS notifications and returns its BaseResponse. The loader takes
 * no data of its own.
 */
package pl.velvolin.logic.loaders.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Stops the SMS notifications.
 */
public class SMSUnsubscribeLoader extends BaseLoader<BaseResponse> {

    public SMSUnsubscribeLoader(Context context) {
        super(context);
    }

    /**
     * Errors are not caught here and reach the caller as the declared exception.
     */
    @Override
    public BaseResponse workInBackground() throws Exception {
        return CommunicationV2.removeSMSNotifications();
    }
}
