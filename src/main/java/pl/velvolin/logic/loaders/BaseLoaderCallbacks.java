/*
 * Loader callbacks base that splits a finished TaskResponse into an error hook or a success hook,
 * then calls loadFinished in every case. Subclasses create the actual loader through
 * onCreateMyLoader.
 */
package pl.velvolin.logic.loaders;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import pl.norravia.android.tasks.model.TaskResponse;

public abstract class BaseLoaderCallbacks<T> implements LoaderManager.LoaderCallbacks<TaskResponse<T>> {
    private int loaderId;

    @Override
    public Loader<TaskResponse<T>> onCreateLoader(int id, Bundle args) {
        loaderId = id;
        return onCreateMyLoader(id, args);
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<T>> loader, TaskResponse<T> response) {
        // An error takes precedence, so any data in the same response is ignored.
        if (response.error != null) {
            errorOccured(response.error);
        } else {
            // A response with neither an error nor data reaches neither hook.
            if(response.data != null)
                calledSuccessfully(response.data);
        }
        // Runs after either branch, including the empty case, which makes it the place for shared
        // teardown.
        loadFinished(response);
    }

    public abstract void calledSuccessfully(T response);

    public abstract void errorOccured(Exception error);

    @Override
    public void onLoaderReset(Loader<TaskResponse<T>> loader) {

    }

    public abstract Loader<TaskResponse<T>> onCreateMyLoader(int id, Bundle args);

    /**
     * Optional hook that does nothing unless overridden.
     */
    public void loadFinished(TaskResponse<T> data) {

    }
}
