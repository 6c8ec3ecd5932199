/*
 * Base fragment that loads one Parcelable content object and serves as its own
 * DataLoadingCallbacks. The connection is created in onActivityCreated and startDownloadingData
 * uses it. Callbacks update the isLoading and hasLoadingError flags, and on success they store the
 * content, fill the views and show the data container. The content is saved in instance state and
 * restored on recreation. Subclasses provide the loader through createLoaderToLoad.
 */
package pl.velvolin.fragments.loading;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.Loader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.fragments.BaseLoadDataFragment;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.loading.callbacks.DataLoadingCallbacks;

public abstract class SimpleLoadDataFragment<T extends Parcelable, X extends DataLoadingCallbacks<T>>
        extends BaseLoadDataFragment implements LoaderManagerProvider, DataLoadingCallbacks<T> {

    private static final String FRAGMENT_LOADED_CONTENT = "fragment_content";

    protected SimpleDataConnectionLoaderImpl<T, X> mConnection;

    protected T content;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The connection and the restored content are both set before the base class's
        // onActivityCreated runs.
        mConnection = createConnection();
        if(savedInstanceState != null) {
            content = savedInstanceState.getParcelable(FRAGMENT_LOADED_CONTENT);
        }
        super.onActivityCreated(savedInstanceState);
    }

    public SimpleDataConnectionLoaderImpl<T, X> createConnection() {
        return new SimpleDataConnectionLoaderImpl<T, X>(getActivity(), SimpleLoadDataFragment.this, this) {
            @Override
            public Loader<TaskResponse<T>> createLoader(Context context, int id, Bundle args) {
                return SimpleLoadDataFragment.this.createLoaderToLoad(context, id, args);
            }
        };
    }

    @Override
    public void startDownloadingData() {
        mConnection.startDownloading();
    }

    @Override
    public void onLoadStarted() {
        isLoading = true;
    }

    @Override
    public void onErrorOccured(Exception e) {
        hasLoadingError = true;
        showError();
    }

    @Override
    public void onLoadedSuccessfully(T content) {
        hasLoadingError = false;
        this.content = content;
        fillViewWithDetails();
        showDataContainer();
    }

    @Override
    public void onLoadFinished() {
        isLoading = false;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // When nothing has loaded yet, null is saved, and the content is restored as null.
        savedInstanceState.putParcelable(FRAGMENT_LOADED_CONTENT, content);
    }

    /**
     * Clears the loading flags, the initial-load flag and the content, then starts again through
     * onErrorRefreshPressed.
     */
    public void reloadContent() {
        hasLoadingError = false;
        isLoading = false;
        initialDataLoaded = false;
        content = null;
        onErrorRefreshPressed();
    }

    public abstract Loader<TaskResponse<T>> createLoaderToLoad(Context context, int id, Bundle args);
}
