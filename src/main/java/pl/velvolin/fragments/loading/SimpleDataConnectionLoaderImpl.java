/*
 * Runs one load through the provider's LoaderManager and reports its progress to
 * DataLoadingCallbacks. onLoadStarted is called when the loader is created, then
 * onLoadedSuccessfully or onErrorOccured, then onLoadFinished. All loads use one fixed loader id,
 * and the loader is destroyed after it finishes so each startDownloading creates a new one. X is
 * the callback type that subclasses get from getCallback.
 */
package pl.velvolin.fragments.loading;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import pl.norravia.android.tasks.loaders.BaseLoaderCallbacks;
import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.loading.callbacks.DataLoadingCallbacks;
import pl.velvolin.fragments.myaccount.DataConnectionLoaderImpl;

public abstract class SimpleDataConnectionLoaderImpl<U, X extends DataLoadingCallbacks<U>>
    extends DataConnectionLoaderImpl {

    protected DataLoadingCallbacks<U> mCallbacks;

    protected static final int LOADER_TO_LOAD_CONTENT_ONCE = 888;

    public SimpleDataConnectionLoaderImpl(Context context, LoaderManagerProvider manager,
                                          DataLoadingCallbacks<U> callbacks) {
        super(context, manager);
        mCallbacks = callbacks;
    }

    /**
     * An unchecked cast of the stored callbacks to X, so the callbacks passed to the constructor
     * must actually be of type X.
     */
    public X getCallback() {
        return (X) mCallbacks;
    }

    public void startDownloading() {
        // Because initLoader reuses a live loader with the same id, calling this during a load
        // attaches to that load instead of starting a second one.
        getLoaderManager().initLoader(LOADER_TO_LOAD_CONTENT_ONCE, null, getConnectionCallback());
    }

    private BaseLoaderCallbacks<U> loaderCallback = new BaseLoaderCallbacks<U>() {

        @Override
        public Loader<TaskResponse<U>> onCreateMyLoader(int id, Bundle args) {
            getCallback().onLoadStarted();
            return createLoader(mContext, id, args);
        }

        @Override
        public void errorOccured(Exception e) {
            getCallback().onErrorOccured(e);
        }

        @Override
        public void calledSuccessfully(U content) {
            getCallback().onLoadedSuccessfully(content);
        }

        @Override
        public void loadFinished(TaskResponse<U> data) {
            super.loadFinished(data);
            getLoaderManager().destroyLoader(LOADER_TO_LOAD_CONTENT_ONCE);
            getCallback().onLoadFinished();
        }
    };

    /**
     * Subclasses override this to give startDownloading different callbacks.
     */
    protected BaseLoaderCallbacks<U> getConnectionCallback() {
        return loaderCallback;
    }

    public abstract Loader<TaskResponse<U>> createLoader(Context context, int id, Bundle args);
}
