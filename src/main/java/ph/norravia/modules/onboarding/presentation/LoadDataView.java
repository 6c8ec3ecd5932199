/*
 * View contract for screens that load data, with separate callbacks for server errors, network
 * errors and unexpected exceptions.
 */
package ph.norravia.modules.onboarding.presentation;

import olx.presentation.View;

import retrofit.RetrofitError;

public interface LoadDataView extends View {
    void showLoading();

    void hideLoading();

    void setLoadFailedWithErrorFromServer(RetrofitError error);

    void setLoadFailedWithNetworkError(RetrofitError error);

    void setLoadFailedWithUnknownExceptionError(Exception e);
}
