/*
 * Deactivates one of the user's ads in the background, sending its id with a reason id and a
 * free-text message. It wraps the server reply or the failure in a TaskResponse and logs each step
 * for debugging.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.logic.CommunicationV2;

import retrofit.RetrofitError;

public class DeactivateMyAdsLoader extends AsyncTaskLoader<TaskResponse<BaseResponse>> {

    private String TAG = DeactivateMyAdsLoader.class.getSimpleName();

    private String adId;
    private String reasonId;
    private String message;

    public DeactivateMyAdsLoader(Context context, String adId, String reasonId, String message) {
        super(context);
        this.adId = adId;
        this.reasonId = reasonId;
        this.message = message;
    }

    @Override
    public TaskResponse<BaseResponse> loadInBackground() {
        TaskResponse<BaseResponse> data = new TaskResponse<BaseResponse>();
        try {
            // Concatenating with an empty string turns a null id into the text "null" instead of
            // passing null to the log.
            Log.d(TAG, adId + "");
            BaseResponse response = CommunicationV2.deactivateMyAd(adId, reasonId, message);
            data.data = response;
            Log.d(TAG, "data " + data.data);
        } catch (Exception e) {
            data.error = e;
            if (e instanceof RetrofitError) {
                // Code 1 marks a Retrofit failure, the same value ContactLoader names
                // ERROR_CONNECTION; other exceptions leave errorCode as it was.
                data.errorCode = 1;
            }
            // Both values are logged even when errorCode was not set.
            Log.d(TAG, "data.error " + data.error);
            Log.d(TAG, "data.errorCode " + data.errorCode);
        }
        return data;
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a new request, so a restart of this loader sends the deactivation
        // again.
        forceLoad();
    }

}
