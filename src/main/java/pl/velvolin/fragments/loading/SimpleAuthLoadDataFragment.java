/*
 * Base fragment that loads one Parcelable through the authorization-aware connection and serves as
 * its own callbacks. An authorization error opens LoginActivity for a result. When it returns,
 * RESULT_OK reloads the content and RESULT_CANCELED calls closeBecauseOfNotLogged. Other errors
 * relabel the refresh controls.
 */
package pl.velvolin.fragments.loading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.Loader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.fragments.loading.callbacks.DataAuthLoadingCallbacks;

import retrofit.RetrofitError;

public abstract class SimpleAuthLoadDataFragment<T extends Parcelable>
        extends SimpleLoadDataFragment<T, DataAuthLoadingCallbacks<T>> implements DataAuthLoadingCallbacks<T> {

    protected static final int REQUEST_CODE_LOGIN_ACTIVITY = 5523;

    @Override
    public SimpleAuthDataConnectionLoaderImpl<T> createConnection() {
        // The fragment is both the loader manager provider and the callbacks. Loader creation is
        // passed to createLoaderToLoad, so subclasses implement only that method.
        return new SimpleAuthDataConnectionLoaderImpl<T>(getActivity(), this, this) {
            @Override
            public Loader<TaskResponse<T>> createLoader(Context context, int id, Bundle args) {
                return SimpleAuthLoadDataFragment.this.createLoaderToLoad(context, id, args);
            }
        };
    }

    @Override
    public void onAuthorizationErrorOccured(RetrofitError error) {
        LoginActivity.startActivityForResult(SimpleAuthLoadDataFragment.this, REQUEST_CODE_LOGIN_ACTIVITY);
    }

    @Override
    public void onOtherErrorOccured(Exception e) {
        // Only the refresh button and title text change here.
        refreshButton.setText(R.string.try_again);
        refreshTitle.setText(R.string.error_no_internet_header);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and result codes other than OK and CANCELED, are ignored here.
        if(requestCode == REQUEST_CODE_LOGIN_ACTIVITY) {
            if(resultCode == Activity.RESULT_OK) {
                reloadContent();
            } else if (resultCode == Activity.RESULT_CANCELED){
                closeBecauseOfNotLogged();
            }
        }
    }

    /**
     * Empty hook that subclasses can override to react when the user leaves login without signing
     * in.
     */
    public void closeBecauseOfNotLogged() {

    }
}
