/*
 * Drives the Facebook link request from the UI. startFacebookLink writes the user id and token
 * into one shared request model and asks the LoaderManager for loader 1. onCreateLoader shows
 * loading and hands that same model to a new loader from the provider. onLoadFinished hides
 * loading, routes an error or result to the view, then destroys the loader. attachView and
 * attachLoaderManager must both run before startFacebookLink, because these callbacks use the
 * stored view and manager.
 */
package olx.modules.facebook.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.data.exceptions.BadRequestException;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.facebook.data.models.request.FacebookLinkRequestModel;
import olx.modules.facebook.data.models.response.FacebookLinkModel;
import olx.modules.facebook.domain.interactors.FacebookLinkLoader;
import olx.modules.facebook.presentation.LoadDataView;
import olx.modules.facebook.presentation.view.FacebookLinkView;

import retrofit.RetrofitError;

/**
 * {@link FacebookLinkPresenter} implementation control process of linking Facebook account to
 * server.
 */
public class FacebookLinkPresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<FacebookLinkModel>>,
    FacebookLinkPresenter {
  /**
   * The Facebook Loader.
   */
  private Provider<FacebookLinkLoader> mFacebookLoaderProvider;
  /**
   * The Context information.
   */
  private Context mContext;
  /**
   * LoaderManager instance for creating Loader.
   */
  private LoaderManager mLoaderManager;
  /**
   * The view responsible for displaying Facebook link data.
   */
  private FacebookLinkView mView;
  /**
   * The request model passed by loader.
   */
  private FacebookLinkRequestModel mRequest;

  /**
   * Construct new instance of FacebookLinkPresenterImpl.
   *
   * @param context The application context.
   * @param facebookLinkLoader Facebook Link Loader instance.
   * @param request Request model.
   */
  @Inject
  public FacebookLinkPresenterImpl(Context context,
      Provider<FacebookLinkLoader> facebookLinkLoader, FacebookLinkRequestModel request) {
    mContext = context;
    mFacebookLoaderProvider = facebookLinkLoader;
    mRequest = request;
  }

  @Override
  public void startFacebookLink(String userId, String facebookToken) {
    // The loader reads these fields through the same object on its background thread, so they are
    // set before initLoader starts it.
    mRequest.userId = userId;
    mRequest.facebookToken = facebookToken;
    // If loader 1 already exists, initLoader reuses it without calling onCreateLoader. Destroying
    // it in onLoadFinished makes the next call create a fresh one.
    mLoaderManager.initLoader(1, null, this);
  }

  @Override
  public void attachLoaderManager(LoaderManager loaderManager) {
    mLoaderManager = loaderManager;
  }

  @Override
  public void continueProcess() {
  }

  @Override
  public Loader<TaskResponse<FacebookLinkModel>> onCreateLoader(int id, Bundle args) {
    mView.showLoading();
    FacebookLinkLoader loader = mFacebookLoaderProvider.get();
    loader.setRequest(mRequest);
    return loader;
  }

  @Override
  public void onLoadFinished(Loader<TaskResponse<FacebookLinkModel>> loader,
      TaskResponse<FacebookLinkModel> data) {
    mView.hideLoading();
    // An error takes precedence over data; if both are null, the view only sees loading hidden.
    if (data.error != null) {
      showErrorInView(mView, ((BadRequestException) data.error));
    } else if (data.data != null) {
      mView.displayFacebookLinkResult(data.data);
    }
    try {
      // Removing loader 1 lets a later start issue a new request rather than redeliver the old
      // result. An IllegalStateException from destroyLoader is caught and ignored so delivery
      // still completes.
      mLoaderManager.destroyLoader(1);
    } catch (IllegalStateException e) {
    }
  }

  /**
   * Display error view.
   *
   * @param view LoadDataView.
   * @param exception Exception.
   */
  public void showErrorInView(LoadDataView view, Exception exception) {
    if (exception instanceof RetrofitError) {
      RetrofitError retrofitError = (RetrofitError) exception;
      // HTTP means the server replied with an error status. Every other kind, such as NETWORK or
      // CONVERSION, is shown as a network error.
      switch (retrofitError.getKind()) {
        case HTTP: {
          view.setLoadFailedWithErrorFromServer(retrofitError);
          break;
        }
        default: {
          view.setLoadFailedWithNetworkError(retrofitError);
        }
      }
    } else {
      view.setLoadFailedWithUnknownExceptionError(exception);
    }
  }

  @Override
  public void onLoaderReset(Loader<TaskResponse<FacebookLinkModel>> loader) {
  }

  @Override
  public void attachView(FacebookLinkView view) {
    mView = view;
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onDestroy() {
  }
}
