/*
 * Sends the three mail choices held in its fields to CommunicationV2.changeMailNotifications and
 * returns the BaseResponse it gives. Until setData is called, all three fields keep Java's default
 * of false, and those false values are what get sent.
 */
package pl.velvolin.logic.loaders.myolx.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Saves which mails the user gets; setData before the load starts.
 */
public class MailNotificationsChangeLoader extends BaseLoader<BaseResponse> {

    private boolean newsletter;
    private boolean notifications;
    private boolean alarms;

    public MailNotificationsChangeLoader(Context context) {
        super(context);
    }

    public void setData(boolean newsletter, boolean notifications, boolean alarms) {
        this.newsletter = newsletter;
        this.notifications = notifications;
        this.alarms = alarms;
    }

    @Override
    public BaseResponse workInBackground() throws Exception {
        // The fields are read only here, so a setData call made after this line runs does not
        // change what was sent.
        return CommunicationV2.changeMailNotifications(newsletter, notifications, alarms);
    }
}
