package olx.presentation;

import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.domain.interactors.tasks.TaskResponse;

import retrofit.RetrofitError;

/**
 * This abstract class include the base implementation for the presenter layer. Should be extended
 * by all the presenter that need to retrieve the information from the server.
 */
public abstract class BasePresenterImpl<T extends Model> implements LoaderManager.LoaderCallbacks<TaskResponse<T>> {
    protected Object tag;

    /**
     * Allow the presenter to establish a tag for this instance when its required for future operations.
     * @param tag The custom tag.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Obtain the previously set custom tag.
     */
    public Object getTag() {
        return tag;
    }

    /**
     * Will be called when some error occurred in a loader.
     * @param loader The loader that generated the error.
     * @param e The exception risen.
     */
    public void onLoadError(Loader<TaskResponse<T>> loader, Exception e) {
        // Retrofit errors are split by kind. Only HTTP means the server answered with an error
        // status. Every other kind goes to the network handler, including conversion and
        // unexpected errors.
        if (e instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) e;

            switch(retrofitError.getKind()) {
                case HTTP:
                    onFailedWithErrorFromServer(retrofitError);
                    break;
                default:
                    onFailedWithNetworkError(retrofitError);
                    break;
            }
        } else if (e instanceof BadRequestException) {
            // The parsed error model from the server is passed on together with the loader that
            // produced it.
            onBadRequestError(loader, ((BadRequestException) e).getModel());
        } else {
            // Any other exception ends up here, including a null exception.
            onFailedWithUnknownException(e);
        }
    }

    /**
     * Will be called on error from server.
     * @param retrofitError The error obtained.
     */
    public abstract void onFailedWithErrorFromServer(RetrofitError retrofitError);

    /**
     * Will be called on network error.
     * @param retrofitError The error obtained.
     */
    public abstract void onFailedWithNetworkError(RetrofitError retrofitError);

    /**
     * Will be called on bad request from server.
     * @param loader The loader that generated the error.
     * @param errorObj The model obtained as the response.
     */
    public abstract void onBadRequestError(Loader<TaskResponse<T>> loader, Model errorObj);

    /**
     * Will be called on unknown exception.
     * @param e The exception occurred
     */
    public abstract void onFailedWithUnknownException(Exception e);

    /**
     * Will be called on load finished successfully.
     * @param loader THe loader that generated the operation.
     * @param data The data obtained.
     */
    public abstract void onSuccess(Loader<TaskResponse<T>> loader, T data);

    /**
     * Will be called in every operation (error or success) when the load has finished.
     */
    public abstract void onLoadFinished();

    /**
     * @see LoaderManager.LoaderCallbacks
     */
    @Override
    public void onLoadFinished(Loader<TaskResponse<T>> loader, TaskResponse<T> data) {
        // The no-argument hook always runs before the success or error callback.
        onLoadFinished();

        // A non-null error always takes precedence, and any data in the response is then ignored.
        if (data.error != null) {
            onLoadError(loader, data.error);
        } else {
            onSuccess(loader, data.data);
        }
    }
}
