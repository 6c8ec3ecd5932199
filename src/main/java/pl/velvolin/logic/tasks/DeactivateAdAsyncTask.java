/*
 * Sends a request to deactivate one ad, with a reason id and a free-text message, off the main
 * thread. It hands the DeactivateAdResponse, or the exception thrown, to the listener given to the
 * constructor.
 */
package pl.velvolin.logic.tasks;

import pl.norravia.android.tasks.async.SimpleAsyncTaskWithCallbacks;
import pl.norravia.android.tasks.listeners.FullTaskListener;
import pl.velvolin.data.net.responses.DeactivateAdResponse;
import pl.velvolin.logic.CommunicationV2;

public class DeactivateAdAsyncTask extends SimpleAsyncTaskWithCallbacks<Void, Void, DeactivateAdResponse> {

    private String mAdId;
    private String mReasonId;
    private String mMessage;

    public DeactivateAdAsyncTask(FullTaskListener<DeactivateAdResponse, Exception> listener,
                                 String adId, String reasonId, String message) {
        super(listener);
        mAdId = adId;
        mReasonId = reasonId;
        mMessage = message;
    }

    @Override
    public DeactivateAdResponse workInBackground() throws Exception {
        // Exceptions from the request are not caught here; they leave workInBackground unchanged.
        return CommunicationV2.deactivateMyAd(mAdId, mReasonId, mMessage);
    }
}
