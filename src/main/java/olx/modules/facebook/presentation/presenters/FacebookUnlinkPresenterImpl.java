/*
 * Runs the Facebook unlink request for a view. startFacebookUnlink fills the shared request model
 * with the user id and token and asks the LoaderManager for loader 2. onCreateLoader shows loading
 * and gives that same model to a new loader from the provider. onLoadFinished hides loading, sends
 * the error or result to the view, and destroys loader 2. attachView and attachLoaderManager have
 * to be called before startFacebookUnlink, since the callbacks depend on both stored references.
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
import olx.modules.facebook.data.models.request.FacebookUnlinkRequestModel;
import olx.modules.facebook.data.models.response.FacebookUnlinkModel;
import olx.modules.facebook.domain.interactors.FacebookUnlinkLoader;
import olx.modules.facebook.presentation.LoadDataView;
import olx.modules.facebook.presentation.view.FacebookUnlinkView;

import retrofit.RetrofitError;

/**
 * {@link FacebookUnlinkPresenter} implementation control process of unlinking Facebook account to
 * server.
 */
public class FacebookUnlinkPresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<FacebookUnlinkModel>>,
    FacebookUnlinkPresenter {
  /**
   * The Facebook Loader.
   */
  private Provider<FacebookUnlinkLoader> mFacebookLoaderProvider;
  /**
   * The Context information.
   */
  private Context mContext;
  /**
   * LoaderManager instance for creating Loader.
   */
  private LoaderManager mLoaderManager;
  /**
   * The view responsible for displaying Facebook unlink data.
   */
  private FacebookUnlinkView mView;
  /**
   * The request model passed by loader.
   */
  private FacebookUnlinkRequestModel mRequest;

  /**
   * Construct new instance of FacebookUnlinkPresenterImpl.
   *
   * @param context The application context.
   * @param facebookUnlinkLoader Facebook Unlink Loader instance.
   * @param request Request model.
   */
  @Inject
  public FacebookUnlinkPresenterImpl(Context context,
      Provider<FacebookUnlinkLoader> facebookUnlinkLoader, FacebookUnlinkRequestModel request) {
    mContext = context;
    mFacebookLoaderProvider = facebookUnlinkLoader;
    mRequest = request;
  }

  @Override
  public Loader<TaskResponse<FacebookUnlinkModel>> onCreateLoader(int id, Bundle args) {
    mView.showLoading();
    FacebookUnlinkLoader loader = mFacebookLoaderProvider.get();
    // The loader keeps a reference to this same request object, which startFacebookUnlink filled
    // in before initLoader.
    loader.setRequest(mRequest);
    return loader;
  }

  @Override
  public void onLoadFinished(Loader<TaskResponse<FacebookUnlinkModel>> loader,
      TaskResponse<FacebookUnlinkModel> data) {
    mView.hideLoading();
    // An error is handled first; when neither error nor data is set, the view only has loading
    // hidden.
    if (data.error != null) {
      showErrorInView(mView, ((BadRequestException) data.error));
    } else if (data.data != null) {
      mView.displayFacebookUnlinkResult(data.data);
    }
    try {
      // Removing loader 2 means the next startFacebookUnlink creates a fresh loader rather than
      // redelivering this result. Any IllegalStateException from destroyLoader is swallowed so
      // delivery still finishes.
      mLoaderManager.destroyLoader(2);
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
      // Only the HTTP kind, a server error status, goes to the server-error view. NETWORK,
      // CONVERSION and any other kind fall to the network-error view.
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
  public void onLoaderReset(Loader<TaskResponse<FacebookUnlinkModel>> loader) {
  }

  @Override
  public void startFacebookUnlink(String userId, String facebookToken) {
    mRequest.userId = userId;
    mRequest.facebookToken = facebookToken;
    // Id 2 differs from the link presenter's id 1, so the two loaders stay apart within one
    // LoaderManager. An existing loader 2 would be reused without calling onCreateLoader.
    mLoaderManager.initLoader(2, null, this);
  }

  @Override
  public void attachLoaderManager(LoaderManager loaderManager) {
    mLoaderManager = loaderManager;
  }

  @Override
  public void continueProcess() {
  }

  @Override
  public void attachView(FacebookUnlinkView view) {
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
