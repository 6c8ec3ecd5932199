/*
 * View contract through which a presenter reports the start and end of loading and three kinds of
 * failure. Each call passes the presenter, so one view can tell several presenters apart.
 */
package olx.presentation;

import retrofit.RetrofitError;

/**
 * Extends this package's own View interface, not the Android one.
 */
public interface LoadDataView extends View {

    void showLoading(BasePresenterImpl presenter);

    void hideLoading(BasePresenterImpl presenter);

    void setLoadFailedWithErrorFromServer(BasePresenterImpl presenter, RetrofitError error);

    void setLoadFailedWithNetworkError(BasePresenterImpl presenter, RetrofitError error);

    void setLoadFailedWithUnknownExceptionError(BasePresenterImpl presenter, Exception e);
}
