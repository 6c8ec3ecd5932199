/*
 * Fetches a single ad by its uri through CommunicationV2.getAd and wraps the ad or the failure in
 * a TaskResponse. No result is kept between starts, so each start of the loader fetches the ad
 * again.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.ad.AdItem;
import pl.velvolin.logic.CommunicationV2;

import retrofit.RetrofitError;

public class SingleAdDetailsLoader extends AsyncTaskLoader<TaskResponse<AdItem>> {

    private String uri;
    private String TAG = SingleAdDetailsLoader.class.getSimpleName();

    public SingleAdDetailsLoader(final Context context, final String uri) {
        super(context);
        this.uri = uri;
    }

    @Override
    public TaskResponse<AdItem> loadInBackground() {
        TaskResponse<AdItem> data = new TaskResponse<>();
        try {
            data.data = CommunicationV2.getAd(uri);
            Log.d(TAG, "data " + data.data);
        } catch (final Exception e) {
            data.error = e;
            // Retrofit failures are flagged with errorCode 1 so callers can tell them apart from
            // other exceptions, which leave errorCode unchanged.
            if (e instanceof RetrofitError)
                data.errorCode = 1;
            Log.d(TAG, "data.error " + data.error);
            Log.d(TAG, "data.errorCode " + data.errorCode);
        }
        return data;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
