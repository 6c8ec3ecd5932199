/*
 * Fetches one page of either sent or received messages, chosen by the sent flag, with marked and
 * unread filters. An optional autologin hash, set after construction, is passed along with each
 * request.
 */
package pl.velvolin.logic.loaders.myolx.messages;

import android.content.Context;

import pl.velvolin.data.net.responses.MyMessagesResponse;
import pl.velvolin.logic.CommunicationV2;

public class MyMessagesLoader extends PagedMessagesLoader {

    // load messages sent by the user instead of received ones
    protected boolean sent;
    protected boolean onlyMarked;
    protected boolean onlyUnread;
    /**
     * Stays null unless setAutologin is called, and it is read on every load, so it must be set
     * before the loader starts.
     */
    protected String autoLog;

    public MyMessagesLoader(Context context, int pageNumber, boolean sent, boolean onlyMarked, boolean onlyUnread) {
        super(context, pageNumber);
        this.sent = sent;
        this.onlyMarked = onlyMarked;
        this.onlyUnread = onlyUnread;
    }

    public void setAutologin(String autologinHash) {
        autoLog = autologinHash;
    }

    @Override
    public MyMessagesResponse getMessages(int pageNumber) {
        // sent true selects the sent list and false the received list, and both requests take the
        // same arguments.
        return sent
               ? CommunicationV2.getMySentMessagesList(pageNumber, onlyMarked, onlyUnread, autoLog)
               : CommunicationV2.getMyReceivedMessagesList(pageNumber, onlyMarked, onlyUnread, autoLog);
    }
}
