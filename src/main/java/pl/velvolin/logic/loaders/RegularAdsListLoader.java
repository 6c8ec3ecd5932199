/*
 * Loads a page of ads in the background, either from search parameters or from a next-page URL.
 * The constructor used picks the mode, and errors are wrapped in the TaskResponse together with a
 * code derived from the cause.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.Map;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.AdList;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.ErrorHelper;

public class RegularAdsListLoader extends AsyncTaskLoader<TaskResponse<AdList>> {

    /**
     * Set only by the URL constructor; when it is non-null it takes precedence over params.
     */
    public String nextUrl;
    public Map<String,String> params;

    public RegularAdsListLoader(Context context, Map<String, String> params) {
        super(context);
        this.params = params;

    }

    public RegularAdsListLoader(Context context, String nextUrl) {
        super(context);
        this.nextUrl = nextUrl;
    }

    @Override
    public TaskResponse<AdList> loadInBackground() {
        TaskResponse<AdList> data = new TaskResponse<AdList>();
        try {
            AdList adList = null;
            // With the URL constructor, params stays null and is never read.
            if (nextUrl != null) {
                adList = CommunicationV2.getNextAds(nextUrl);
            } else {
                adList = CommunicationV2.getAds(params);
            }
            data.data = adList;
        } catch (Exception e) {
            handleError(e, data);
        }
        return data;
    }
    public boolean isFirstPage(boolean initialPage){
        // True for isFirstPage(false) only with the params constructor; for isFirstPage(true) only
        // when a URL without "page" is set, so "...?page=2" gives false and "...?q=x" gives true.
        return (!initialPage && nextUrl == null) || (initialPage && nextUrl != null && !nextUrl.contains("page"));

    }

    private void handleError(Exception e, TaskResponse<AdList> data) {
        e.printStackTrace();
        data.error = e;
        // An exception without a cause passes null to the helper.
        data.errorCode = ErrorHelper.getStandardErrorCode(e.getCause());
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a fresh fetch for the same params or URL.
        forceLoad();
    }

}
