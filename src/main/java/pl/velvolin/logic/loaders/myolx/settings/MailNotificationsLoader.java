/*
 * Fetches the mail settings definition through CommunicationV2 and takes no input of its own, so
 * the context is the only setup it needs.
 */
package pl.velvolin.logic.loaders.myolx.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.settings.MailNotificationsDefinitionResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Loads which mails the user gets.
 */
public class MailNotificationsLoader extends BaseLoader<MailNotificationsDefinitionResponse> {

    public MailNotificationsLoader(Context context) {
        super(context);
    }

    /**
     * Any exception from the call goes up unchanged, since the method declares throws Exception.
     */
    @Override
    public MailNotificationsDefinitionResponse workInBackground() throws Exception {
        return CommunicationV2.getMailNotificationsDefinition();
    }
}
