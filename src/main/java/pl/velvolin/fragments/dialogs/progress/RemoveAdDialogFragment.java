/*
 * Runs one remove-ad request inside the progress dialog base class. startTask refuses to start
 * while isProcessing is set and marks the start with processingStarted. RemoveAdTask calls the
 * remote service off the main thread. The shared listener reports each result both on the EventBus
 * and to the base class through processingEndWith, which ends processing. The task field holds the
 * running request and is cleared when it finishes.
 */
package pl.velvolin.fragments.dialogs.progress;

import de.greenrobot.event.EventBus;

import pl.norravia.android.tasks.async.SimpleAsyncTaskWithCallbacks;
import pl.norravia.android.tasks.listeners.FullTaskListener;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.fragments.dialogs.progress.events.ProgressFailedEvent;
import pl.velvolin.fragments.dialogs.progress.events.ProgressSucceedEvent;
import pl.velvolin.fragments.myaccount.dialogs.ProgressAndRetryDialogFragment;
import pl.velvolin.logic.ApiV2;

/**
 * Removes one of the user's ads while showing progress; Retry repeats the request. The outcome is
 * posted on the default EventBus as ProgressSucceedEvent or ProgressFailedEvent for this class.
 */
public class RemoveAdDialogFragment extends ProgressAndRetryDialogFragment<BaseResponse, Exception> {

    private static final String AD_ID_KEY = "adId";
    private static final String AD_TITLE_KEY = "adTitle";

    private RemoveAdTask task;

    public static RemoveAdDialogFragment newInstance(int title, int progressMessageRes, int progressErrorMessageRes,
                                                     String adId, String adTitle) {
        // The bundle created by the base factory also carries the ad id, which startTask reads
        // again on every start or retry.
        RemoveAdDialogFragment fragment = ProgressAndRetryDialogFragment.newInstance(title, progressMessageRes, progressErrorMessageRes);
        fragment.getArguments().putString(AD_ID_KEY, adId);
        fragment.getArguments().putString(AD_TITLE_KEY, adTitle);
        return fragment;
    }

    /**
     * A request still running (the fragment is retained) is not started twice.
     */
    @Override
    protected void startTask() {
        if (isProcessing) {
            return;
        }
        processingStarted();
        task = new RemoveAdTask(getArguments().getString(AD_ID_KEY), listener);
        task.execute();
    }

    /**
     * A final field, so every retry reports through the same listener, which lives as long as the
     * fragment.
     */
    private final FullTaskListener<BaseResponse, Exception> listener = new FullTaskListener<BaseResponse, Exception>() {
        @Override
        public void onTaskStarted() {
        }

        @Override
        public void onTaskFinishedSuccessfully(BaseResponse response) {
            task = null;
            // A null response and a response with isSucceeded false both count as failure; the
            // response is still passed on to processingEndWith.
            if (response != null && response.isSucceeded()) {
                EventBus.getDefault().post(new ProgressSucceedEvent(RemoveAdDialogFragment.class));
                processingEndWith(true, response, null);
            } else {
                EventBus.getDefault().post(new ProgressFailedEvent(RemoveAdDialogFragment.class));
                processingEndWith(false, response, null);
            }
        }

        @Override
        public void onTaskFinishedWithError(Exception e) {
            task = null;
            // An exception ends processing as a failure with no response, after the failure has
            // been posted.
            EventBus.getDefault().post(new ProgressFailedEvent(RemoveAdDialogFragment.class));
            processingEndWith(false, null, e);
        }
    };

    /**
     * A static nested class holds no reference to the fragment; results reach it only through the
     * listener.
     */
    static class RemoveAdTask extends SimpleAsyncTaskWithCallbacks<Void, Void, BaseResponse> {

        private final String adId;

        RemoveAdTask(String adId, FullTaskListener<BaseResponse, Exception> listener) {
            super(listener);
            this.adId = adId;
        }

        @Override
        public BaseResponse workInBackground() throws Exception {
            // Runs off the main thread with the ad id captured at construction.
            return ApiV2.getTablicaOlxService().removeMyAd(adId);
        }
    }
}
