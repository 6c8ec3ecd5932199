/*
 * Callbacks a view implements so a presenter can show or hide a loading state and report three
 * kinds of load failure.
 */
package olx.modules.userprofile.presentation;

import olx.presentation.View;

import retrofit.RetrofitError;

public interface LoadDataView extends View {

    void showLoading();

    void hideLoading();

    void setLoadFailedWithNetworkError(RetrofitError e);

    void setLoadFailedWithErrorFromServer(RetrofitError e);

    void setLoadFailedWithUnknownExceptionError(Exception e);
}
