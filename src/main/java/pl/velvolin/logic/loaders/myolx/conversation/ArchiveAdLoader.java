/*
 * Sends a conversation id to CommunicationV2.removeConversationToArchived in the background,
 * packing the BaseResponse or the thrown exception into a TaskResponse instead of letting the
 * exception escape.
 */
package pl.velvolin.logic.loaders.myolx.conversation;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.logic.CommunicationV2;

public class ArchiveAdLoader extends AsyncTaskLoader<TaskResponse<BaseResponse>> {
    private final static String TAG = ArchiveAdLoader.class.getSimpleName();

    protected String id;

    public ArchiveAdLoader(Context context, String id) {
        super(context);
        this.id = id;
    }

    @Override
    public TaskResponse<BaseResponse> loadInBackground() {
        TaskResponse<BaseResponse> result = new TaskResponse<BaseResponse>();

        try {
            result.data = CommunicationV2.removeConversationToArchived(id);
        } catch (Exception e) {
            result.error = e;
        }

        return result;
    }

    @Override
    protected void onStartLoading() {
        // Forces a new request each time the loader starts, with no check for an earlier result,
        // so a restart repeats the archive call.
        forceLoad();
    }

}
