/*
 * Fetches one page of the user's chat list, filtered by marked, unread, buy and sell flags
 * captured at construction. The paged base loader calls getMessages and wraps the result or error.
 */
package pl.velvolin.logic.loaders.myolx.messages;

import android.content.Context;

import pl.velvolin.data.net.responses.MyMessagesResponse;
import pl.velvolin.logic.CommunicationV2;

public class MyChatsLoader extends PagedMessagesLoader {

    protected boolean onlyUnread;
    protected boolean onlyMarked;
    protected boolean onlyBuy;
    protected boolean onlySell;

    public MyChatsLoader(Context context, int pageNumber, boolean onlyMarked,
                                 boolean onlyUnread, boolean onlyBuy, boolean onlySell) {
        super(context, pageNumber);
        this.onlyMarked = onlyMarked;
        this.onlyUnread = onlyUnread;
        this.onlyBuy = onlyBuy;
        this.onlySell = onlySell;
    }

    @Override
    public MyMessagesResponse getMessages(int pageNumber) {
        // The four flags are passed through unchanged, in this order, so combining flags is left
        // to this request.
        return CommunicationV2.getMyChatsList(pageNumber, onlyMarked, onlyUnread, onlyBuy, onlySell);
    }
}
