/*
 * Runs the refresh, activate and confirm ad requests through an Android LoaderManager and turns
 * each result into calls on an AdActionsConnectionCallback. Each public action packs the ad id
 * into a Bundle and restarts its own loader id. The matching BaseLoaderCallbacks builds the loader
 * from that Bundle, sorts the result into success, server-side failure or error, and destroys the
 * loader once loading finishes. Each action has its own loader id, so the three actions can run at
 * the same time, while a second call for the same action replaces the first.
 */
package pl.velvolin.logic.myad;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import org.apache.commons.lang3.StringUtils;

import pl.norravia.android.tasks.loaders.BaseLoaderCallbacks;
import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.AdActivateResponse;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.data.net.responses.ConfirmAdResponse;
import pl.velvolin.logic.loaders.myolx.ads.ActivateAdLoader;
import pl.velvolin.logic.loaders.myolx.ads.ConfirmAdLoader;
import pl.velvolin.logic.loaders.myolx.ads.RefreshAdLoader;

public class AdActionsLoaderConnection implements MyAdActionsConnection {

    private static final String KEY_AD_ID = "adId";
    /**
     * One loader id per action; they must stay distinct so that restarting or destroying one
     * action's loader never touches another's.
     */
    private static final int LOADER_ACTIVATE_AD = 101;
    private static final int LOADER_CONFIRM_AD = 202;
    private static final int LOADER_REFRESH_AD = 302;

    protected LoaderManager mLoaderManager;
    protected AdActionsConnectionCallback mConnectionCallback;
    protected Context context;

    public AdActionsLoaderConnection(Context context, LoaderManager loaderManager, AdActionsConnectionCallback connectionCallback) {
        this.context = context;
        this.mLoaderManager = loaderManager;
        this.mConnectionCallback = connectionCallback;

    }

    /**
     * A loader error goes to onAdActivatedFailedWithError; a response whose isSucceeded is false
     * is passed on whole, so the receiver can read its status and limits.
     */
    protected BaseLoaderCallbacks<AdActivateResponse> activateAdCallback = new BaseLoaderCallbacks<AdActivateResponse>() {

        @Override
        public Loader<TaskResponse<AdActivateResponse>> onCreateMyLoader(int id, Bundle args) {
            return new ActivateAdLoader(context, getAdIdFromBundle(args));
        }

        @Override
        public void errorOccured(Exception ex) {
            mConnectionCallback.onAdActivatedFailedWithError();
        }

        @Override
        public void calledSuccessfully(AdActivateResponse data) {
            if (data.isSucceeded()) {
                mConnectionCallback.onAdActivatedSuccessfully();
            } else {
                mConnectionCallback.onAdActivatedFailed(data);
            }
        }

        @Override
        public void loadFinished(TaskResponse<AdActivateResponse> response) {
            super.loadFinished(response);
            // Destroying the loader after delivery means the LoaderManager keeps no finished
            // result; the next activateAd call builds a fresh loader through restartLoader.
            mLoaderManager.destroyLoader(LOADER_ACTIVATE_AD);
        }

    };

    protected BaseLoaderCallbacks<BaseResponse> refreshAdCallback = new BaseLoaderCallbacks<BaseResponse>() {

        @Override
        public Loader<TaskResponse<BaseResponse>> onCreateMyLoader(int id, Bundle args) {
            return new RefreshAdLoader(context, getAdIdFromBundle(args));
        }

        // Refresh is the only action with a separate connection-fail callback, apart from the
        // server message passed to onAdRefreshedFail.
        @Override
        public void errorOccured(Exception e) {
            mConnectionCallback.onAdRefreshedConnectionFail();
        }

        @Override
        public void calledSuccessfully(BaseResponse data) {
            if (data.isSucceeded()) {
                mConnectionCallback.onAdRefreshedSuccessfully();
            } else {
                mConnectionCallback.onAdRefreshedFail(data.getMessage());
            }

        }

        @Override
        public void loadFinished(TaskResponse<BaseResponse> response) {
            super.loadFinished(response);
            mLoaderManager.destroyLoader(LOADER_REFRESH_AD);
        }

    };

    protected BaseLoaderCallbacks<ConfirmAdResponse> confirmAdCallback = new BaseLoaderCallbacks<ConfirmAdResponse>() {

        @Override
        public Loader<TaskResponse<ConfirmAdResponse>> onCreateMyLoader(int id, Bundle args) {
            return new ConfirmAdLoader(context, getAdIdFromBundle(args));
        }

        @Override
        public void errorOccured(Exception e) {
            mConnectionCallback.onAdConfirmedFailed();

        }

        @Override
        public void calledSuccessfully(ConfirmAdResponse data) {
            // A non-blank payment link takes precedence over a limit link. When either is used,
            // onAdConfirmedWithPayment fires and then onAdConfirmedSuccessfully still runs, so the
            // receiver gets both calls; with links null or both blank, only the success call is
            // made. Errors and unsuccessful responses share onAdConfirmedFailed.
            if (!data.isSucceeded()) {
                mConnectionCallback.onAdConfirmedFailed();
                return;
            }
            if (data.links != null) {
                if (StringUtils.isNotBlank(data.links.payment)) {
                    mConnectionCallback.onAdConfirmedWithPayment(data.links.payment);
                } else if (StringUtils.isNotBlank(data.links.limit)) {
                    mConnectionCallback.onAdConfirmedWithPayment(data.links.limit);
                }
            }
            mConnectionCallback.onAdConfirmedSuccessfully();

        }

        @Override
        public void loadFinished(TaskResponse<ConfirmAdResponse> response) {
            super.loadFinished(response);
            mLoaderManager.destroyLoader(LOADER_CONFIRM_AD);
        }

    };



    private Bundle prepareAdIdBundle(String adId) {
        Bundle loaderBundle = new Bundle();
        loaderBundle.putString(KEY_AD_ID, adId);
        return loaderBundle;
    }

    /**
     * Reads the id stored by prepareAdIdBundle; a null Bundle or a missing key throws
     * IllegalStateException while the loader is being created.
     */
    private String getAdIdFromBundle(Bundle bundle) {
        String id = null;
        if (bundle != null) {
            id = bundle.getString(KEY_AD_ID);
        }
        if (id == null) {
            throw new IllegalStateException("adId could not be null");
        }
        return id;
    }


    @Override
    public void refreshAd(String id) {
        // restartLoader, not initLoader, so each call starts a new request with the new id even if
        // a refresh loader already exists.
        mLoaderManager.restartLoader(LOADER_REFRESH_AD, prepareAdIdBundle(id), refreshAdCallback);
    }

    @Override
    public void activateAd(String id) {
        mLoaderManager.restartLoader(LOADER_ACTIVATE_AD, prepareAdIdBundle(id), activateAdCallback);
    }

    @Override
    public void confirmAd(String adId) {
        mLoaderManager.restartLoader(LOADER_CONFIRM_AD, prepareAdIdBundle(adId), confirmAdCallback);
    }
}
