/*
 * Loads the districts of one city in the background, reusing the CitiesResponse type for the
 * result, and wraps the list or the failure in a TaskResponse. A fresh request runs on every
 * start. Only RetrofitError and ConversionException are caught, and other exceptions from
 * listDistricts are not recorded in the response.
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

public class DistrictsLoader extends AsyncTaskLoader<TaskResponse<CitiesResponse>> {
    private static final String TAG = DistrictsLoader.class.getSimpleName();

    private String cityId;

    public DistrictsLoader(final Context context, final String cityId) {
        super(context);
        this.cityId = cityId;
    }

    @Override
    public TaskResponse<CitiesResponse> loadInBackground() {
        TaskResponse<CitiesResponse> data = new TaskResponse<CitiesResponse>();
        try {
            data.data = CommunicationV2.listDistricts(cityId);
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
     * Prints the stack trace, stores the exception and asks ErrorHelper for a standard code based
     * on the exception's cause rather than the exception itself.
     */
    private void handleError(final Exception e, TaskResponse data) {
        e.printStackTrace();
        data.error = e;
        data.errorCode = ErrorHelper.getStandardErrorCode(e.getCause());
    }
}
