/*
 * Adds authorization-aware error routing to the simple loader connection. Its callbacks send
 * authorization errors, other errors and general errors to separate DataAuthLoadingCallbacks
 * methods. A general RetrofitError whose response has HTTP status 403 is not passed on at all.
 * startDownloading gets the callbacks through getConnectionCallback, so overriding that method
 * swaps in this callback object. Subclasses supply createLoader.
 */
package pl.velvolin.fragments.loading;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import pl.norravia.android.tasks.loaders.BaseLoaderCallbacks;
import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.loading.callbacks.DataAuthLoadingCallbacks;
import pl.velvolin.logic.loaders.BaseLoaderWithUnauthorizeCallbacks;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class SimpleAuthDataConnectionLoaderImpl<U> extends SimpleDataConnectionLoaderImpl<U, DataAuthLoadingCallbacks<U>> {

    /**
     * Replaces the base class's callbacks through getConnectionCallback, and follows the same
     * start, finish and destroy order.
     */
    private BaseLoaderWithUnauthorizeCallbacks<U> loaderCallback = new BaseLoaderWithUnauthorizeCallbacks<U>() {

        @Override
        public Loader<TaskResponse<U>> onCreateMyLoader(int id, Bundle args) {
            getCallback().onLoadStarted();
            return createLoader(mContext, id, args);
        }

        @Override
        public void errorOccured(Exception e) {
            // The super call runs first. After it, a RetrofitError with a 403 response stops here,
            // while a RetrofitError with no response, or any other exception, reaches
            // onErrorOccured.
            super.errorOccured(e);
            if (e instanceof RetrofitError) {
                RetrofitError error = (RetrofitError) e;
                Response response = error.getResponse();
                if(response != null && response.getStatus() == 403) {
                    return;
                }
            }
            getCallback().onErrorOccured(e);
        }

        @Override
        public void autorizationErrorOccured(RetrofitError e) {
            getCallback().onAuthorizationErrorOccured(e);
        }

        @Override
        public void otherErrorOccured(Exception e) {
            getCallback().onOtherErrorOccured(e);
        }

        @Override
        public void calledSuccessfully(U content) {
            getCallback().onLoadedSuccessfully(content);
        }

        @Override
        public void loadFinished(TaskResponse<U> data) {
            super.loadFinished(data);
            // Destroying the fixed-id loader lets the next startDownloading create a new loader
            // instead of reusing the finished one.
            getLoaderManager().destroyLoader(LOADER_TO_LOAD_CONTENT_ONCE);
            getCallback().onLoadFinished();
        }
    };

    public SimpleAuthDataConnectionLoaderImpl(Context context, LoaderManagerProvider managerProvider,
                                              DataAuthLoadingCallbacks<U> callbacks) {
        super(context, managerProvider, callbacks);
    }

    @Override
    protected BaseLoaderCallbacks<U> getConnectionCallback() {
        return loaderCallback;
    }

    @Override
    public abstract Loader<TaskResponse<U>> createLoader(Context context, int id, Bundle args);
}
