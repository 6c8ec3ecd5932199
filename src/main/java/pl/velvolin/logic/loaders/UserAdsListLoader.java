/*
 * Loads pages of a user's ad list from URLs. setBaseUrl picks the first page and raises
 * isFirstQuery, while setNextUrl moves to a later page and clears it. Each start forces
 * loadInBackground to fetch whichever URL those calls selected, and callers read isFirstPage to
 * tell a first page from a continuation.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.AdList;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.ErrorHelper;

public class UserAdsListLoader extends AsyncTaskLoader<TaskResponse<AdList>> {

    public String baseUrl;
    public String nextUrl;
    /**
     * True after setBaseUrl and false after setNextUrl; whichever setter ran last decides it.
     */
    public boolean isFirstQuery;

    public UserAdsListLoader(final Context context) {
        super(context);
    }

    public void setBaseUrl(final String baseUrl) {
        this.baseUrl = baseUrl;
        isFirstQuery = true;
    }

    public void setNextUrl(final String nextUrl) {
        this.nextUrl = nextUrl;
        isFirstQuery = false;
    }

    boolean isFirstQuery() {
        return isFirstQuery;
    }

    @Override
    public TaskResponse<AdList> loadInBackground() {
        TaskResponse<AdList> data = new TaskResponse<AdList>();

        // Example: setBaseUrl(a) then setNextUrl(b) loads b; a later setNextUrl(null) falls back
        // to a.
        try {
            // baseUrl is used for the first page or when no nextUrl is set; otherwise nextUrl is used.
            // With neither set, data stays null and no error is recorded.
            if (baseUrl != null && (isFirstQuery || nextUrl == null))
                data.data = CommunicationV2.getUserAds(baseUrl);
            else if (nextUrl != null)
                data.data = CommunicationV2.getUserAds(nextUrl);
        } catch (final Exception e) {
            handleError(e, data);
        }

        return data;
    }

    public boolean isFirstPage() {
        return isFirstQuery;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    /**
     * The error code comes from the exception's cause, not the exception itself, via ErrorHelper.
     */
    private void handleError(final Exception e, TaskResponse data) {
        e.printStackTrace();
        data.error = e;
        data.errorCode = ErrorHelper.getStandardErrorCode(e.getCause());
    }
}
