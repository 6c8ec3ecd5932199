/*
 * Loads the cities of one region in the background and wraps the list or the failure in a
 * TaskResponse. Each start fetches again. Only RetrofitError and ConversionException are caught,
 * so any other exception thrown by listCities is not turned into an error field here.
 */
package pl.velvolin.logic.loaders.location;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.CitiesResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.ErrorHelper;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

public class CitiesLoader extends AsyncTaskLoader<TaskResponse<CitiesResponse>> {
    private static final String TAG = CitiesLoader.class.getSimpleName();

    private String regionId;

    public CitiesLoader(final Context context, final String regionId) {
        super(context);
        this.regionId = regionId;
    }

    @Override
    public TaskResponse<CitiesResponse> loadInBackground() {
        TaskResponse<CitiesResponse> data = new TaskResponse<CitiesResponse>();
        try {
            data.data = CommunicationV2.listCities(regionId);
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

    /**
     * ErrorHelper derives errorCode from e.getCause(), so the wrapped cause, not the outer
     * Retrofit or conversion exception, decides the standard code.
     */
    private void handleError(final Exception e, TaskResponse data) {
        e.printStackTrace();
        data.error = e;
        data.errorCode = ErrorHelper.getStandardErrorCode(e.getCause());
    }
}
