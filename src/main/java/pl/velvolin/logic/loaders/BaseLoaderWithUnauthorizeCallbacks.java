/*
 * Loader callbacks that treat an HTTP 403 from Retrofit as a lost session. On a 403 the stored
 * user and chat state are cleared and the authorization hook runs; every other failure goes to
 * otherErrorOccured.
 */
package pl.velvolin.logic.loaders;

import android.os.Bundle;
import android.support.v4.content.Loader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.ChatManager;
import pl.velvolin.helpers.managers.UserNameManager;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class BaseLoaderWithUnauthorizeCallbacks<T> extends pl.norravia.android.tasks.loaders.BaseLoaderCallbacks<T> {

    @Override
    public Loader<TaskResponse<T>> onCreateLoader(int id, Bundle args) {
        return super.onCreateLoader(id, args);
    }

    @Override
    public void errorOccured(Exception error) {
        boolean unauthorize = false;
        if (error instanceof RetrofitError) {
            // A network failure with no HTTP response gives null here, so it falls to the
            // other-error path.
            Response response = ((RetrofitError) error).getResponse();
            if(response != null)
                if (response.getStatus() == 403){
                    unauthorize = true;
                }
        }
        if(unauthorize){
            // Local user and chat state are cleared before the subclass hook runs, so the hook
            // already sees the logged-out state.
            UserNameManager.clearUser();
            ChatManager.clear();
            // The cast holds because unauthorize becomes true only inside the RetrofitError
            // branch.
            autorizationErrorOccured((RetrofitError) error);
        }else{
            otherErrorOccured(error);
        }
    }
    public abstract void autorizationErrorOccured(RetrofitError error);

    public abstract void otherErrorOccured(Exception error);
}
