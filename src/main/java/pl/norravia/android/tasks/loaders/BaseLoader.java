/*
 * Runs subclass work on the loader's background thread and wraps the outcome in a task response:
 * the returned value goes into data, and any thrown exception goes into error. Each start forces a
 * new load.
 */
package pl.norravia.android.tasks.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;

public abstract class BaseLoader<T> extends AsyncTaskLoader<TaskResponse<T>> {

	public BaseLoader(Context context) {
		super(context);
	}

	@Override
	public TaskResponse<T> loadInBackground() {
		TaskResponse<T> response = new TaskResponse<T>();
		try {
			// If the work throws, data keeps its default of null and only error is set.
			response.data = workInBackground();
		} catch (Exception e) {
			response.error = e;
		}
		return response;
	}
	
	/**
	 * @return Data type
	 */
	public abstract T workInBackground() throws Exception;
	
	/**
	 * Calling forceLoad on every start reruns the background work each time the loader starts.
	 */
	@Override protected void onStartLoading() { forceLoad(); }
}
