/*
 * Routes a finished loader's response to either the error callback or the success callback, then
 * always to the loadFinished hook. Subclasses supply the loader through onCreateMyLoader. The id
 * passed at creation is stored in a field.
 */
package pl.norravia.android.tasks.loaders;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import pl.norravia.android.tasks.model.TaskResponse;

public abstract class BaseLoaderCallbacks<T> implements LoaderManager.LoaderCallbacks<TaskResponse<T>> {
	
	private int loaderId;
	
	@Override
	public Loader<TaskResponse<T>> onCreateLoader(int id, Bundle args) {
		this.loaderId = id;
		return onCreateMyLoader(id, args);
	}
	
	public abstract Loader<TaskResponse<T>> onCreateMyLoader(int id, Bundle args);
	
	@Override
	public final void onLoadFinished(Loader<TaskResponse<T>> loader,
			TaskResponse<T> response) {
		// Error takes precedence, so a response carrying both error and data reports only the
		// error. When both are null, neither callback runs.
		if(response.error != null) {
			errorOccured(response.error);
		} else if(response.data != null) {
			calledSuccessfully(response.data);
		}
		loadFinished(response);
	}
	
	/**
	 * Empty by default. It receives every response, including one with neither data nor error.
	 */
	public void loadFinished(TaskResponse<T> response) {}
	
	@Override
	public void onLoaderReset(Loader<TaskResponse<T>> loader) {
	}
	
	public abstract void calledSuccessfully(T object);
	public abstract void errorOccured(Exception error);

}
