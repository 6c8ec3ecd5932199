/*
 * Asks the server to remove one attachment, identified by its riak key and slot, in a background
 * load. The outcome comes back wrapped in a TaskResponse, and every start of the loader sends the
 * request again.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.Attachment;
import pl.velvolin.logic.CommunicationV2;

import retrofit.RetrofitError;

public class RemoveAttachmentLoader extends AsyncTaskLoader<TaskResponse<Attachment>>{

    private Attachment attachment;

    public RemoveAttachmentLoader(final Context context, final Attachment attachment) {
        super(context);
        this.attachment = attachment;
    }

    @Override
    public TaskResponse<Attachment> loadInBackground() {
        TaskResponse<Attachment> data = new TaskResponse<Attachment>();

        try {
            data.data = CommunicationV2.removeAttachment(attachment.getRiakKey(), attachment.getSlot());
        } catch (final Exception e) {
            data.error = e;
            // Only Retrofit failures get errorCode 1; other exceptions keep whatever errorCode the
            // new TaskResponse starts with.
            if (e instanceof RetrofitError)
                data.errorCode = 1;
        }

        return data;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

}
