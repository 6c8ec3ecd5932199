/*
 * Sends a message through the support LoaderManager. sendMessage copies the fields into one shared
 * request model and starts loader id 1. onCreateLoader shows loading, takes a fresh
 * P24MessageLoader from the provider and hands it that request. onLoadFinished hides loading,
 * routes the error or the data to the view, then destroys loader 1 so the next send builds a new
 * loader. attachLoaderManager and attachView must both be called before sendMessage, because these
 * fields are used without null checks.
 */
package ph.norravia.modules.p24.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.data.exceptions.BadRequestException;
import olx.domain.interactors.tasks.TaskResponse;

import ph.norravia.modules.p24.data.models.request.P24MessageRequestModel;
import ph.norravia.modules.p24.data.models.response.P24MessageModel;
import ph.norravia.modules.p24.interactors.P24MessageLoader;
import ph.norravia.modules.p24.presentation.P24MessageView;
import ph.norravia.modules.p24.presentation.view.LoadDataView;

import retrofit.RetrofitError;

public class P24MessagePresenterImpl
    implements LoaderManager.LoaderCallbacks<TaskResponse<P24MessageModel>>, P24MessagePresenter {
  private Context context;
  private Provider<P24MessageLoader> mP24LoaderProvider;
  private P24MessageView mView;
  /**
   * One request object serves every send: sendMessage overwrites all six fields, and the loader
   * receives this same reference, not a copy.
   */
  private P24MessageRequestModel mRequest;
  private LoaderManager mLoaderManager;

  @Inject public P24MessagePresenterImpl(Context context,
      Provider<P24MessageLoader> loaderProvider, P24MessageRequestModel request) {
    this.context = context;
    mP24LoaderProvider = loaderProvider;
    mRequest = request;
  }

  @Override public void sendMessage(String user_id, String msg, String adid, String name,
      String email, String mobile) {
    mRequest.user_id = user_id;
    mRequest.txt = msg;
    mRequest.adid = adid;
    mRequest.email = email;
    mRequest.name = name;
    mRequest.mobile = mobile;
    // initLoader reuses an existing loader with id 1 instead of calling onCreateLoader, which is
    // why onLoadFinished destroys it after each result; the null bundle is fine because
    // onCreateLoader ignores its arguments.
    mLoaderManager.initLoader(1, null, this);
  }

  @Override public void attachLoaderManager(LoaderManager loaderManager) {
    mLoaderManager = loaderManager;
  }

  @Override public void continueProcess() {

  }

  @Override public void attachView(P24MessageView view) {
    mView = view;
  }

  @Override public void onResume() {

  }

  @Override public void onPause() {

  }

  @Override public void onDestroy() {

  }

  @Override public Loader<TaskResponse<P24MessageModel>> onCreateLoader(int i, Bundle bundle) {
    // Runs only when no loader with id 1 exists, so the loading indicator appears once per new
    // loader.
    mView.showLoading();
    P24MessageLoader loader = mP24LoaderProvider.get();
    loader.setRequest(mRequest);
    return loader;
  }

  @Override public void onLoadFinished(Loader<TaskResponse<P24MessageModel>> loader,
      TaskResponse<P24MessageModel> result) {
    mView.hideLoading();
    // Only a BadRequestException reaches showErrorInView; any other error type fails the cast, the
    // empty catch swallows it, and the view gets hideLoading alone.
    if (result.error != null) {
      try {
        showErrorInView(mView, (BadRequestException) result.error);
      } catch (Exception ignored) {
      }
    } else if (result.data != null) {
      mView.successP24MessageResult(result.data);
    }
    try {
      // Removing loader 1 makes the next sendMessage go through onCreateLoader again with the
      // updated request; an IllegalStateException from this call is ignored so the result above
      // still stands.
      mLoaderManager.destroyLoader(1);
    } catch (IllegalStateException ignored) {
    }
  }

  @Override public void onLoaderReset(Loader<TaskResponse<P24MessageModel>> loader) {
  }

  /**
   * Maps an exception to one of three view callbacks: a RetrofitError of kind HTTP, meaning the
   * server answered with an error status, goes to the server error callback, every other
   * RetrofitError kind goes to the network error callback, and any non-Retrofit exception goes to
   * the unknown error callback.
   */
  public void showErrorInView(LoadDataView view, Exception e) {
    if (e instanceof RetrofitError) {
      RetrofitError error = (RetrofitError) e;
      switch (error.getKind()) {
        case HTTP:
          view.setLoadFailedWithErrorFromServer(error);
          break;
        default:
          view.setLoadFailedWithNetworkError(error);
          break;
      }
    } else {
      view.setLoadFailedWithUnknownExceptionError(e);
    }
  }
}
