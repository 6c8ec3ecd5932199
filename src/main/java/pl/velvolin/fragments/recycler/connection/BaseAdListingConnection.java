/*
 * Drives paged listing downloads through the Android LoaderManager and reports each stage to a
 * ListingConnectionListener. Loads start under two loader ids, and a Bundle carrying a URL and an
 * initial flag tells onCreateMyLoader which factory method to call. The callbacks forward results
 * and errors to the listener, then destroy the finished loader. Subclasses supply the concrete
 * loaders and may change the ids.
 */
package pl.velvolin.fragments.recycler.connection;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.myaccount.DataConnectionLoaderImpl;
import pl.velvolin.logic.loaders.BaseLoaderCallbacksWithPagination;
import pl.velvolin.logic.loaders.BaseLoaderWithPagination;

public abstract class BaseAdListingConnection<T>  extends DataConnectionLoaderImpl implements ListingConnection {

    /**
     * A URL under this key makes onCreateMyLoader build a URL-based loader; KEY_IS_INITIAL then
     * picks createInitialLoader(context, url) over createNextLoader.
     */
    public static final String KEY_NEXT_DATA_URL = "nextDataUrl";
    public static final String KEY_IS_INITIAL = "isInitial";

    private ListingConnectionListener<T> mCallback;

    public BaseAdListingConnection(Context context, LoaderManagerProvider loaderProvider, ListingConnectionListener<T> callback) {
        super(context, loaderProvider);
        mCallback = callback;
    }

    /**
     * Defaults 0 and 1 keep first-page and further-page loaders apart; subclasses sharing one
     * LoaderManager override both.
     */
    protected int getInitialLoaderId() {
        return 0;
    }

    protected int getNextPageLoaderId() {
        return 1;
    }

    @Override
    public void loadFirstPage() {
        // A new first page drops the page the previous listing may still be loading, whose
        // result would otherwise be added to the new list.
        mLoaderProvider.getLoaderManager().destroyLoader(getNextPageLoaderId());
        mLoaderProvider.getLoaderManager().initLoader(getInitialLoaderId(), null, callbacks);
    }

    @Override
    public void loadFirstPage(String url) {

        Bundle args = new Bundle();
        args.putString(KEY_NEXT_DATA_URL, url);
        args.putBoolean(KEY_IS_INITIAL, true);

        // Uses the next-page id without destroying it first; initLoader returns a loader already
        // registered under that id and ignores these args, so a page load still running is reused.
        mLoaderProvider.getLoaderManager().initLoader(getNextPageLoaderId(), args, callbacks);
    }

    @Override
    public void startNextPageLoad(String url) {

        Bundle args = new Bundle();
        args.putString(KEY_NEXT_DATA_URL, url);

        mLoaderProvider.getLoaderManager().initLoader(getNextPageLoaderId(), args, callbacks);
    }

    protected BaseLoaderCallbacksWithPagination<T> callbacks = new BaseLoaderCallbacksWithPagination<T>() {

        @Override
        public BaseLoaderWithPagination<T> onCreateMyLoader(int id, Bundle args) {

            BaseLoaderWithPagination<T> loader;

            // Null or URL-less args (from loadFirstPage()) build the first page without a URL;
            // every URL-based load, loadFirstPage(url) included, reports its start with false.
            if (args == null || !args.containsKey(KEY_NEXT_DATA_URL)) {
                mCallback.onDataDownloadingStart(true);
                loader = createInitialLoader(mContext);
            } else {
                mCallback.onDataDownloadingStart(false);

                String url = args.getString(KEY_NEXT_DATA_URL);

                if (args.getBoolean(KEY_IS_INITIAL, false)) {
                    loader = createInitialLoader(mContext, url);
                } else {
                    loader = createNextLoader(mContext, url);
                }
            }

            return loader;
        }

        @Override
        public void errorOccured(Exception exception, boolean isInitial) {
            mCallback.onDataDownloadedWithError(exception, isInitial);
        }

        @Override
        public void calledSuccessfully(T response, boolean isInitial) {
            mCallback.onDataDownloadedSuccessfully(response, isInitial);
        }

        @Override
        public void loadFinished(Loader<TaskResponse<T>> loader, TaskResponse<T> data, boolean isInitial) {
            super.loadFinished(loader, data, isInitial);
            // If destroyLoader throws IllegalStateException, it is swallowed and
            // onDataDownloadingFinished is skipped.
            try {
                // Destroying the finished loader makes the next initLoader with this id create a
                // fresh loader from new args instead of reusing this one.
                if (isInitial) {
                    mLoaderProvider.getLoaderManager().destroyLoader(getInitialLoaderId());
                } else {
                    mLoaderProvider.getLoaderManager().destroyLoader(getNextPageLoaderId());
                }
                mCallback.onDataDownloadingFinished(isInitial);
            } catch (IllegalStateException e) {
                // ignored
            }
        }
    };

    /**
     * By default a first page given by URL is built like any further page.
     */
    public BaseLoaderWithPagination<T> createInitialLoader(Context context, String url) {
        return createNextLoader(context, url);
    }

    public abstract BaseLoaderWithPagination<T> createInitialLoader(Context context);
    public abstract BaseLoaderWithPagination<T> createNextLoader(Context context, String url);
}
