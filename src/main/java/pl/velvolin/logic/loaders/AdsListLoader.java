/*
 * Fetches an ad list in the background from a URL set on the loader. It wraps either the list or
 * the failure in a TaskResponse, so the caller never sees the exception thrown.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.AdList;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.ErrorHelper;

public class AdsListLoader extends AsyncTaskLoader<TaskResponse<AdList>> {

    /**
     * Read only when the background load runs, so the value set before the loader starts is the
     * one fetched.
     */
    public String baseUrl;

    public AdsListLoader(Context context) {
        super(context);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public TaskResponse<AdList> loadInBackground() {
        TaskResponse<AdList> data = new TaskResponse<AdList>();
        try {
            AdList adsFromUrl = CommunicationV2.getAdsFromUrl(baseUrl);
            data.data = adsFromUrl;
        } catch (Exception e) {
            handleError(e, data);
        }
        // Sits after the try block, so it logs on success and on failure alike.
        Log.d("ObsAdsListLoader", "data fetched");
        return data;
    }

    private void handleError(Exception e, TaskResponse<AdList> data) {
        e.printStackTrace();
        data.error = e;
        // The error code comes from the exception's cause rather than the exception itself, so an
        // exception with no cause passes null to the helper.
        data.errorCode = ErrorHelper.getStandardErrorCode(e.getCause());
    }

    @Override
    protected void onStartLoading() {
        // Every start, including a return to the screen, forces a new fetch, because no earlier
        // result is kept.
        forceLoad();
    }

}
