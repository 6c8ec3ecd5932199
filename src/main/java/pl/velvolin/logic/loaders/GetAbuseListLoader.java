/*
 * Fetches the abuse list for one ad id in the background and wraps the response or the failure in
 * a TaskResponse, logging the id, the result and any error.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.AbuseResponse;
import pl.velvolin.logic.CommunicationV2;

import retrofit.RetrofitError;

public class GetAbuseListLoader extends AsyncTaskLoader<TaskResponse<AbuseResponse>> {


    private String TAG = GetAbuseListLoader.class.getSimpleName();

    private String adId;

    public GetAbuseListLoader(Context context, String adId) {
        super(context);
        this.adId = adId;
    }

    @Override
    public TaskResponse<AbuseResponse> loadInBackground() {
        TaskResponse<AbuseResponse> data = new TaskResponse<AbuseResponse>();
        try {
            // Concatenation logs a null id as "null".
            Log.d(TAG, adId + "");
            AbuseResponse response = CommunicationV2.getAbuseList(adId);
            data.data = response;
            Log.d(TAG, "data " + data.data);
        } catch (Exception e) {
            data.error = e;
            if (e instanceof RetrofitError) {
                // Code 1 marks a Retrofit failure; other exceptions keep the response's initial
                // errorCode.
                data.errorCode = 1;
            }
            Log.d(TAG, "data.error " + data.error);
            Log.d(TAG, "data.errorCode " + data.errorCode);
        }
        return data;
    }

    @Override
    protected void onStartLoading() {
        // No result is cached, so every start fetches the list again.
        forceLoad();
    }

}
