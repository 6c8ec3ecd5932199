/*
 * Fetches one page of the message list for a single ad, narrowed by the marked and unread flags.
 * The paged base loader calls getMessages with the page number given at construction and wraps the
 * result or error.
 */
package pl.velvolin.logic.loaders.myolx.messages;

import android.content.Context;

import pl.velvolin.data.net.responses.MyMessagesResponse;
import pl.velvolin.logic.CommunicationV2;

public class MyAdMessagesLoader extends PagedMessagesLoader {

    protected String adId;
    protected boolean onlyUnread;
    protected boolean onlyMarked;

    /**
     * Loader for given ad
     */
    public MyAdMessagesLoader(Context context, int pageNumber, String adId, boolean onlyMarked, boolean onlyUnread) {
        super(context, pageNumber);
        this.pageNo = pageNumber;
        this.adId = adId;
        this.onlyMarked = onlyMarked;
        this.onlyUnread = onlyUnread;
    }

    @Override
    public MyMessagesResponse getMessages(int pageNumber) {
        // The ad id and both filter flags are fixed when the loader is built, so changing them
        // needs a new loader.
        return CommunicationV2.getMessagesListForAd(adId, pageNumber, onlyMarked, onlyUnread);
    }
}
