/*
 * Generic loader base in which a subclass supplies the blocking work in workInBackground.
 * loadInBackground then wraps the returned value, or the thrown exception, into a TaskResponse.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;

public abstract class BaseLoader<T> extends AsyncTaskLoader<TaskResponse<T>> {

    protected String id;

    public BaseLoader(Context context) {
        super(context);
    }

    @Override
    public TaskResponse<T> loadInBackground() {
        TaskResponse<T> result = new TaskResponse<T>();
        try {
            result.data = workInBackground();
        } catch (Exception e) {
            // Only the exception is stored and no error code is set, unlike the loaders that map
            // the cause to a code.
            result.error = e;
        }
        return result;
    }

    public abstract T workInBackground() throws Exception;

    @Override
    protected void onStartLoading() {
        // No result is cached, so each start runs the work again.
        forceLoad();
    }

}
