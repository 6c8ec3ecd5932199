package olx.modules.redemption.presentation;

import olx.presentation.View;

import retrofit.RetrofitError;

/**
 * Interface representing base a loading view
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
   * The presenters call this for every Retrofit error whose kind is not HTTP.
   */
  void setLoadFailedWithNetworkError(RetrofitError networkError);

  /**
   * The presenters call this when the server answered with an HTTP error.
   */
  void setLoadFailedWithErrorFromServer(RetrofitError error);

  /**
   * The presenters call this for any failure that is not a RetrofitError.
   */
  void setLoadFailedWithUnknownExceptionError(Exception error);
}
