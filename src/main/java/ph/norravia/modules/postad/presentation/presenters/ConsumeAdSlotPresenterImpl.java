/*
 * Consumes an ad slot through a loader. consumeAdSlot stores the ad id and token in the injected
 * request and starts loader 1; creating that loader shows loading and builds a fresh loader from
 * the provider that carries the same shared request. On finish, loading is hidden, an error goes
 * through showErrorInView, data goes to the view, and the loader is destroyed. The view and loader
 * manager must be attached first; the loaderId argument and saved state are not used.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.IllegalFormatException;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.userprofile.presentation.LoadDataView;

import ph.norravia.modules.postad.data.models.request.ConsumeAdSlotRequest;
import ph.norravia.modules.postad.data.models.response.ConsumeAdSlotModel;
import ph.norravia.modules.postad.domain.interactors.ConsumeAdSlotLoader;
import ph.norravia.modules.postad.presentation.views.ConsumeAdSlotView;

import retrofit.RetrofitError;

public class ConsumeAdSlotPresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<ConsumeAdSlotModel>>,
        ConsumeAdSlotPresenter {

    private Context mContext;
    private ConsumeAdSlotView mView;
    private LoaderManager mLoaderManager;
    private Provider<ConsumeAdSlotLoader> mConsumeAdSlotLoaderProvider;
    /**
     * One request object is shared across calls, and each consumeAdSlot overwrites its fields
     * before the loader reads them.
     */
    private ConsumeAdSlotRequest mRequest;

    @Inject
    public ConsumeAdSlotPresenterImpl(Context context,
                                      Provider<ConsumeAdSlotLoader> consumeAdSlotLoaderProvider,
                                      ConsumeAdSlotRequest request) {
        mContext = context;
        mConsumeAdSlotLoaderProvider = consumeAdSlotLoaderProvider;
        mRequest = request;
    }

    @Override
    public Loader<TaskResponse<ConsumeAdSlotModel>> onCreateLoader(int id, Bundle args) {
        mView.showLoading();
        ConsumeAdSlotLoader loader = mConsumeAdSlotLoaderProvider.get();
        loader.setRequest(mRequest);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<ConsumeAdSlotModel>> loader, TaskResponse<ConsumeAdSlotModel> taskResponse) {
        mView.hideLoading();

        // An error takes precedence over data; if both are null, the view only has loading hidden.
        if (taskResponse.error != null) {
            showErrorInView(mView, taskResponse.error);
        } else if (taskResponse.data != null) {
            mView.displayConsumeAdSlotResult(taskResponse.data);
        }

        try {
            mLoaderManager.destroyLoader(1);
        } catch (IllegalFormatException ignored) {
        }
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<ConsumeAdSlotModel>> loader) {
    }

    @Override
    public void consumeAdSlot(String adId, String jwt) {
        mRequest.adId = adId;
        mRequest.jwt = jwt;
        // initLoader reuses a loader that already exists under id 1, so a second call before it is
        // destroyed does not start a new request.
        mLoaderManager.initLoader(1, null, this);
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager, int loaderId) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void continueProcess() {
    }

    /**
     * Retrofit failures of HTTP kind are reported as server errors and every other Retrofit kind
     * as a network error; any other exception is reported as unknown.
     */
    public void showErrorInView(LoadDataView view, Exception e) {
        if (e instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) e;
            switch (retrofitError.getKind()) {
                case HTTP:
                    view.setLoadFailedWithErrorFromServer(retrofitError);
                    break;
                default:
                    view.setLoadFailedWithNetworkError(retrofitError);
                    break;
            }
        } else {
            view.setLoadFailedWithUnknownExceptionError(e);
        }
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        this.mLoaderManager = loaderManager;
    }

    @Override
    public void attachView(ConsumeAdSlotView consumeAdSlotView) {
        this.mView = consumeAdSlotView;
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
