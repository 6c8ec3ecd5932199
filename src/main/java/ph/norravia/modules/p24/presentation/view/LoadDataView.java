package ph.norravia.modules.p24.presentation.view;

import olx.presentation.View;

import retrofit.RetrofitError;

/**
 * Screen that loads remote data, showing progress and reporting each kind of load failure.
 */
public interface LoadDataView extends View {

    /**
     * Show a view with a progress bar indicating a loading process.
     */
    void showLoading();

    /**
     * Hide a loading view.
     */
    void hideLoading();

    /**
     * Show an error message
     *
     * @param error
     */
    void setLoadFailedWithNetworkError(RetrofitError error);

    /**
     * Called when the server answered with an error, as opposed to a network failure.
     */
    void setLoadFailedWithErrorFromServer(RetrofitError error);

    /**
     * other errors
     * @param error
     */
    void setLoadFailedWithUnknownExceptionError(final Exception error );
}
