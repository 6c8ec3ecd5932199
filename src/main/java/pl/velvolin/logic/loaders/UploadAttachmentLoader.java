/*
 * Uploads an attachment through CommunicationV2.uploadAttachment in the background and returns, in
 * a TaskResponse, either the attachment the call gives back or the caught exception. No result is
 * kept, so every start uploads again.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.Attachment;
import pl.velvolin.logic.CommunicationV2;

import retrofit.RetrofitError;

public class UploadAttachmentLoader extends AsyncTaskLoader<TaskResponse<Attachment>>{


    private Attachment attachment;

    public UploadAttachmentLoader(final Context context, final Attachment attachment) {
        super(context);
        this.attachment = attachment;
    }

    @Override
    public TaskResponse<Attachment> loadInBackground() {
        TaskResponse<Attachment> data = new TaskResponse<Attachment>();

        try {
            data.data = CommunicationV2.uploadAttachment(attachment);
        } catch (final Exception e) {
            data.error = e;
            // A RetrofitError sets errorCode 1; any other exception only fills error.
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
