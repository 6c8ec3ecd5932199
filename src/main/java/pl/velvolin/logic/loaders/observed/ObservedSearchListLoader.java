/*
 * Fetches the user's observed searches in one unpaged background request. It returns a
 * TaskResponse holding either the response data or the caught exception with a standard error
 * code, and it reloads every time the loader is started.
 */
package pl.velvolin.logic.loaders.observed;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.ObservedSearchesListResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.ErrorHelper;

public class ObservedSearchListLoader extends AsyncTaskLoader<TaskResponse<ObservedSearchesListResponse>> {

    public ObservedSearchListLoader(Context context) {
        super(context);
    }

    @Override
    public TaskResponse<ObservedSearchesListResponse> loadInBackground() {
        TaskResponse<ObservedSearchesListResponse> response = new TaskResponse<ObservedSearchesListResponse>();

        try {
            // On failure data stays unset and the error fields are filled instead.
            response.data = CommunicationV2.getObservedSearches();
        } catch (Exception ex) {
            handleError(ex, response);
        }
        // Logged after both success and failure, so this line alone does not mean the fetch
        // succeeded.
        Log.d("ObservedSearchListLoader", "data fetched");
        return response;
    }

    private void handleError(Exception ex, TaskResponse<ObservedSearchesListResponse> response) {
        ex.printStackTrace();
        response.error = ex;
        // The code is derived from the cause; null is passed when there is none.
        response.errorCode = ErrorHelper.getStandardErrorCode(ex.getCause());
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
