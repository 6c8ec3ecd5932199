/*
 * Declares the callbacks a view implements so a loading screen can show progress and report
 * server, network or other failures separately.
 */
package ph.norravia.modules.reactivate.presentation.view;

import olx.presentation.View;

import retrofit.RetrofitError;

public interface LoadDataView extends View {

    public void showLoading();

    public void hideLoading();

    void setLoadFailedWithErrorFromServer(RetrofitError error);

    void setLoadFailedWithNetworkError(RetrofitError error);

    void setLoadFailedWithUnknownExceptionError(Exception ex);
}
