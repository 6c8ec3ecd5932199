/*
 * Runs a subclass's workInBackground on the loader's background thread and packs the outcome into
 * a TaskResponse: a returned value goes to data, a thrown exception to error.
 */
package olx.domain.interactors;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import olx.domain.interactors.tasks.TaskResponse;

public abstract class BaseLoader<T> extends AsyncTaskLoader<TaskResponse<T>>
{
    public BaseLoader(Context context)
    {
        super(context);
    }

    public abstract T workInBackground() throws Exception;

    @Override
    protected void onStartLoading()
    {
        // Forces a new load every time the loader starts, even if a result was delivered before.
        forceLoad();
    }

    @Override
    public TaskResponse<T> loadInBackground()
    {
        TaskResponse<T> result = new TaskResponse<T>();
        try
        {
            result.data = workInBackground();
        }
        catch (Exception e)
        {
            result.error = e;
        }
        return result;
    }
}
