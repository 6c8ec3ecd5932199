package olx.modules.facebook.presentation;

import olx.presentation.View;

import retrofit.RetrofitError;

/**
 * Interface representing a View in a model view presenter (MVP) pattern.
 */
public interface LoadDataView extends View {

  /**
   * Show a view with a progress bar indicating a loading process.
   */
  public void showLoading();

  /**
   * Hide a loading view.
   */
  public void hideLoading();


  /**
   * Shows an error message from server.
   *
   * @param error RetrofitError.
   */
  public void setLoadFailedWithErrorFromServer(RetrofitError error);

  /**
   * Shows an error message when network failed.
   *
   * @param error RetrofitError.
   */
  public void setLoadFailedWithNetworkError(RetrofitError error);

  /**
   * Shows an error message when unknown exception is happened.
   *
   * @param e Exception.
   */
  public void setLoadFailedWithUnknownExceptionError(Exception e);
}
