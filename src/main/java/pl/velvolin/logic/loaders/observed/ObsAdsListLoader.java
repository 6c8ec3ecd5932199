/*
 * Loads the observed ads list off the main thread, either the first page by default or the page at
 * a supplied next URL. It always returns a TaskResponse holding either the list or the exception
 * with a standard error code.
 */
package pl.velvolin.logic.loaders.observed;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.AdList;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.ErrorHelper;

public class ObsAdsListLoader extends AsyncTaskLoader<TaskResponse<AdList>> {

    /**
     * Null means the first page; the field is public, so callers can set it before the load
     * starts.
     */
    public String nextUrl;

    public ObsAdsListLoader(Context context) {
        super(context);
    }

    public ObsAdsListLoader(Context context, String nextUrl) {
        super(context);
        this.nextUrl = nextUrl;
    }

    @Override
    public TaskResponse<AdList> loadInBackground() {
        TaskResponse<AdList> response = new TaskResponse<AdList>();

        try {
            AdList adList;
            // Any non-null URL, even an empty one, selects the next-page request.
            if (nextUrl != null) {
                adList = CommunicationV2.getNextObservedAds(nextUrl);
            } else {
                adList = CommunicationV2.getObservedAdList();
            }
            response.data = adList;
        } catch (Exception ex) {
            handleError(ex, response);
        }
        return response;
    }

    public boolean isFirstPage(){
        // True exactly when no next URL is set.
        return nextUrl == null;
    }

    private void handleError(Exception ex, TaskResponse<AdList> response) {
        ex.printStackTrace();
        response.error = ex;
        // The error code comes from the exception's cause, so an exception without a cause passes
        // null.
        response.errorCode = ErrorHelper.getStandardErrorCode(ex.getCause());
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
