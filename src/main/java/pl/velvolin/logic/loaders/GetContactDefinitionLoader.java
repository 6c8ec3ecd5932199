/*
 * Fetches the contact definition for one ad in the background and wraps it, or the exception, in a
 * TaskResponse.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.ContactDefinitionResponse;
import pl.velvolin.logic.CommunicationV2;

public class GetContactDefinitionLoader extends AsyncTaskLoader<TaskResponse<ContactDefinitionResponse>> {

    private String TAG = GetContactDefinitionLoader.class.getSimpleName();
    private String adId;

    public GetContactDefinitionLoader(Context context, String adId) {
        super(context);
        this.adId = adId;
    }

    @Override
    public TaskResponse<ContactDefinitionResponse> loadInBackground() {
        TaskResponse<ContactDefinitionResponse> data = new TaskResponse<ContactDefinitionResponse>();
        try {
            ContactDefinitionResponse response = CommunicationV2.getContactDefinition(adId);
            data.data = response;
        } catch (Exception e) {
            // Unlike the other ad loaders, no error code is set here, even for a RetrofitError;
            // only the exception is kept.
            data.error = e;
        }
        return data;
    }

    @Override
    protected void onStartLoading() {
        // Each start issues a new request, because no earlier result is kept.
        forceLoad();
    }

}
