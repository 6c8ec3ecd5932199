/*
 * Fetches the region list in the background and, when not in adding mode, also writes a non-null
 * result to the file cache under the name regionCache. Each start triggers a new fetch.
 * RetrofitError and ConversionException become the response's error and code, and the cache is
 * written only after a fetch that did not throw.
 */
package pl.velvolin.logic.loaders.location;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.RegionsResponse;
import pl.velvolin.helpers.FileCache;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.ErrorHelper;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

public class RegionsLoader extends AsyncTaskLoader<TaskResponse<RegionsResponse>> {
    private static final String TAG = RegionsLoader.class.getSimpleName();

    /**
     * Passed on to listRegions and also decides caching: true skips the FileCache write.
     */
    private Boolean isAdding;

    public RegionsLoader(final Context context, final Boolean isAdding) {
        super(context);
        this.isAdding = isAdding;
    }

    @Override
    public TaskResponse<RegionsResponse> loadInBackground() {
        TaskResponse<RegionsResponse> data = new TaskResponse<RegionsResponse>();
        try {
            if(data.data == null) {
                data.data = CommunicationV2.listRegions(isAdding);
                // Reached only when listRegions returned without throwing; the write then needs
                // both adding mode off and a non-null list.
                if(!isAdding) {
                    if (data.data != null) {
                        FileCache.writeRegions(getContext(), "regionCache", data.data);
                    }
                }
            }
        } catch (final RetrofitError e) {
            handleError(e, data);
        } catch (final ConversionException e) {
            handleError(e, data);
        }

        return data;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    private void handleError(final Exception e, TaskResponse data) {
        e.printStackTrace();
        data.error = e;
        data.errorCode = ErrorHelper.getStandardErrorCode(e.getCause());
    }
}
