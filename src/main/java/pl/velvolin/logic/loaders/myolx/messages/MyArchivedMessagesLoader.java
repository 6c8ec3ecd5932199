/*
 * Fetches one page of the user's archived messages with no filters. PagedMessagesLoader supplies
 * the page number and turns any thrown exception into an error response.
 */
package pl.velvolin.logic.loaders.myolx.messages;

import android.content.Context;

import pl.velvolin.data.net.responses.MyMessagesResponse;
import pl.velvolin.logic.CommunicationV2;

public class MyArchivedMessagesLoader extends PagedMessagesLoader {

    public MyArchivedMessagesLoader(Context context, int pageNumber) {
        super(context, pageNumber);
    }

    @Override
    public MyMessagesResponse getMessages(int pageNumber) {
        return CommunicationV2.getMyArchivedMessagesList(pageNumber);
    }
}
