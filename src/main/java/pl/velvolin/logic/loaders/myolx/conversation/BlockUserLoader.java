/*
 * Sends a user id and a block flag to CommunicationV2.blockUser in the background, returning the
 * BaseResponse or the thrown exception in a TaskResponse.
 */
package pl.velvolin.logic.loaders.myolx.conversation;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.logic.CommunicationV2;

public class BlockUserLoader extends AsyncTaskLoader<TaskResponse<BaseResponse>> {
    private final static String TAG = BlockUserLoader.class.getSimpleName();

    protected String userId;
    /**
     * Passed unchanged to CommunicationV2.blockUser as its second argument.
     */
    protected boolean block;

    public BlockUserLoader(Context context, String userId, boolean block) {
        super(context);
        this.userId = userId;
        this.block = block;
    }

    @Override
    public TaskResponse<BaseResponse> loadInBackground() {
        TaskResponse<BaseResponse> result = new TaskResponse<BaseResponse>();

        try {
            result.data = CommunicationV2.blockUser(userId, block);
        } catch (Exception e) {
            result.error = e;
        }

        return result;
    }

    /**
     * Returns the requested flag, not the server's outcome, so a callback can tell which action
     * this loader asked for.
     */
    public boolean isBlocked() {
        return block;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

}
