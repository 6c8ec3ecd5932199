/*
 * Sends one chat message in the background, either into an existing conversation or as the first
 * message about an ad. The returned conversation is kept so it is delivered again instead of being
 * resent. deliverResult stores each response, onStartLoading redelivers it or forces a single load
 * guarded by the sent flag, and loadInBackground wraps any exception as the response's error.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.google.gson.Gson;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.conversation.MyConversationResponse;
import pl.velvolin.logic.CommunicationV2;

public class SendAnswerLoader extends AsyncTaskLoader<TaskResponse<MyConversationResponse>> {
    private String message;
    private String riakKey;
    private String id, adId;
    private static final String TAG = SendAnswerLoader.class.getSimpleName();
    /**
     * Holds the delivered response so later starts reuse it; null until the first delivery.
     */
    private TaskResponse<MyConversationResponse> result;
    /**
     * Becomes true just before the first forceLoad, so a restart during a running send does not
     * send the message again.
     */
    private boolean sent;

    public SendAnswerLoader(final Context context, final String message, final String riakKey,
                            final String id, final String adId) {
        super(context);
        this.message = message;
        this.riakKey = riakKey;
        this.id = id;
        this.adId = adId;
    }

    @Override
    public TaskResponse<MyConversationResponse> loadInBackground() {
        TaskResponse<MyConversationResponse> data = new TaskResponse<MyConversationResponse>();

                Log.e("debugtag", "loadInBackground: " + new Gson().toJson(data.data));

                try {
                    // A null conversation id selects sending by ad id: with id null and adId set,
                    // the message starts from the ad. Any non-null id sends into that
                    // conversation, and adId is not used.
                    if (id == null) {

                        data.data = CommunicationV2.sendMessageByAdId(adId, message, riakKey);
                    } else {

                        data.data = CommunicationV2.sendMessage(id, message, riakKey);
                    }
                } catch (final Exception e) {
                    data.error = e;
                }

        return data;
    }

    @Override
    public void deliverResult(final TaskResponse<MyConversationResponse> data) {
        result = data;
        super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        // The message is sent once; later starts deliver the stored result, or wait for it while
        // the send is still running.
        if (result != null) {
            deliverResult(result);
        } else if (!sent) {
            sent = true;
            forceLoad();
        }
    }

}
