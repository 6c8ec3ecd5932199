/*
 * Fetches the details of one of the user's ads in the background, wraps them or the failure in a
 * TaskResponse, and logs the id, the result and any error.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.myaccount.MyAdDetailsResponse;
import pl.velvolin.logic.CommunicationV2;

import retrofit.RetrofitError;

public class GetMyAdDetailsLoader extends AsyncTaskLoader<TaskResponse<MyAdDetailsResponse>> {

    private String TAG = GetMyAdDetailsLoader.class.getSimpleName();

    private String adId;

    public GetMyAdDetailsLoader(Context context, String adId) {
        super(context);
        this.adId = adId;
    }

    @Override
    public TaskResponse<MyAdDetailsResponse> loadInBackground() {
        TaskResponse<MyAdDetailsResponse> data = new TaskResponse<MyAdDetailsResponse>();
        try {
            // Concatenation logs a null id as "null".
            Log.d(TAG, adId + "");
            MyAdDetailsResponse response = CommunicationV2.getMyAdDetails(adId);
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
        // Always returns a response object; the caller tells success from failure by checking
        // error.
        return data;
    }

    @Override
    protected void onStartLoading() {
        // Each start refetches, because no earlier result is kept.
        forceLoad();
    }

}
