/*
 * Pagination-aware loader callbacks that report every outcome together with whether the finished
 * loader fetched the initial page. That flag is read from the loader itself, so the callbacks keep
 * no page state of their own.
 */
package pl.velvolin.logic.loaders;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import pl.norravia.android.tasks.model.TaskResponse;

public abstract class BaseLoaderCallbacksWithPagination<T> implements LoaderManager.LoaderCallbacks<TaskResponse<T>> {
    private int loaderId;

    @Override
    public BaseLoaderWithPagination onCreateLoader(int id, Bundle args) {
        loaderId = id;
        return onCreateMyLoader(id, args);
    }

    @Override
    final public void onLoadFinished(Loader<TaskResponse<T>> loader, TaskResponse<T> response) {
        // The cast holds only because onCreateLoader returns a BaseLoaderWithPagination; a loader
        // of any other type would throw ClassCastException here.
        BaseLoaderWithPagination<T> loaderWithPagination = (BaseLoaderWithPagination<T>) loader;
        if (response.error != null) {
            errorOccured(response.error, loaderWithPagination.isInitialPage());
        } else {
            // With no error and null data, both hooks are skipped.
            if(response.data != null)
                calledSuccessfully(response.data, loaderWithPagination.isInitialPage());
        }
        // Called after every outcome and given the raw loader and response as well as the page
        // flag.
        loadFinished(loader,response, loaderWithPagination.isInitialPage());
    }

    public abstract void calledSuccessfully(T response, boolean isInitialPage);

    public abstract void errorOccured(Exception error, boolean isInitialPage);

    @Override
    public void onLoaderReset(Loader<TaskResponse<T>> loader) {

    }

    public abstract BaseLoaderWithPagination<T> onCreateMyLoader(int id, Bundle args);

    public void loadFinished(Loader<TaskResponse<T>> loader, TaskResponse<T> data, boolean isInitialPage) {

    }

}
