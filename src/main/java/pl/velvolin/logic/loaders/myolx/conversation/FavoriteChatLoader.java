/*
 * Sends a conversation id and a favorite flag to CommunicationV2.favoriteConversation in the
 * background, returning the BaseResponse or the thrown exception in a TaskResponse.
 */
package pl.velvolin.logic.loaders.myolx.conversation;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.logic.CommunicationV2;

public class FavoriteChatLoader extends AsyncTaskLoader<TaskResponse<BaseResponse>> {
    private final static String TAG = FavoriteChatLoader.class.getSimpleName();

    protected String id;
    protected boolean setFavorite;

    public FavoriteChatLoader(Context context, String id, boolean setFavorite) {
        super(context);
        this.id = id;
        this.setFavorite = setFavorite;
    }

    @Override
    public TaskResponse<BaseResponse> loadInBackground() {
        TaskResponse<BaseResponse> result = new TaskResponse<BaseResponse>();

        try {
            result.data = CommunicationV2.favoriteConversation(id, setFavorite);
        } catch (Exception e) {
            result.error = e;
        }

        return result;
    }

    /**
     * Reports the flag this loader was created with, not what the server applied, so the result
     * handler knows which change was requested.
     */
    public boolean isFavorite() {
        return this.setFavorite;
    }

    @Override
    protected void onStartLoading() {
        // Each start forces a fresh request; an earlier result is not reused.
        forceLoad();
    }

}
