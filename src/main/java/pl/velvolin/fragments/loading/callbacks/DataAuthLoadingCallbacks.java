/*
 * Extends the loading callbacks with separate hooks for authorization failures, passed as a
 * RetrofitError, and for other exceptions.
 */
package pl.velvolin.fragments.loading.callbacks;

import retrofit.RetrofitError;

public interface DataAuthLoadingCallbacks<X> extends DataLoadingCallbacks<X> {

    void onAuthorizationErrorOccured(RetrofitError retrofitError);

    void onOtherErrorOccured(Exception e);
}
