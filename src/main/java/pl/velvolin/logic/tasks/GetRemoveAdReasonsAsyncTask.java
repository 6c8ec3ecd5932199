/*
 * Fetches in the background the reasons that can be given for removing an ad, for one ad id and
 * the mAlog value. It hands the TerminationReasonsResponse, or the failure, to the listener given
 * at construction.
 */
package pl.velvolin.logic.tasks;

import pl.norravia.android.tasks.async.SimpleAsyncTaskWithCallbacks;
import pl.norravia.android.tasks.listeners.FullTaskListener;
import pl.velvolin.data.net.responses.TerminationReasonsResponse;
import pl.velvolin.logic.CommunicationV2;

public class GetRemoveAdReasonsAsyncTask extends SimpleAsyncTaskWithCallbacks<Void, Void, TerminationReasonsResponse> {

    /**
     * Protected, so subclasses can read the ad id and mAlog.
     */
    protected String mAdId;
    protected String mAlog;

    public GetRemoveAdReasonsAsyncTask(FullTaskListener <TerminationReasonsResponse, Exception> listener, String adId, String alog) {
        super(listener);
        mAdId = adId;
        mAlog = alog;
    }

    @Override
    public TerminationReasonsResponse workInBackground() throws Exception {
        return CommunicationV2.getNewDeactivateMyAdDefinitions(mAdId, mAlog);
    }
}
