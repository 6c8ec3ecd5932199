/*
 * Sends an abuse report for an ad at most once per loader instance and keeps the outcome for later
 * deliveries. loadInBackground builds the form fields from the constructor values, calls
 * CommunicationV2.reportAbuse and turns any exception into the response's error. deliverResult
 * stores each delivered response, and onStartLoading either redelivers that stored response or
 * forces the single send.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.ReportAbuseResponse;
import pl.velvolin.logic.CommunicationV2;

import retrofit.RetrofitError;

public class ReportAbuseLoader extends AsyncTaskLoader<TaskResponse<ReportAbuseResponse>> {

    private String adId;
    private String reason;
    private String description;
    private String origin;

    private String TAG = ReportAbuseLoader.class.getSimpleName();

    /**
     * Last response passed to deliverResult; once set, onStartLoading redelivers it instead of
     * loading again.
     */
    private TaskResponse<ReportAbuseResponse> result;
    /**
     * Set before the first forceLoad, so a second start while the request is still running does
     * not send the report twice.
     */
    private boolean sent;

    public ReportAbuseLoader(final Context context, final String adId, final String reason,
                             final String description, final String origin) {
        super(context);
        this.adId = adId;
        this.reason = reason;
        this.description = description;
        this.origin = origin;
    }

    @Override
    public TaskResponse<ReportAbuseResponse> loadInBackground() {
        TaskResponse<ReportAbuseResponse> data = new TaskResponse<>();
        // Form fields use the bracketed report[...] keys; the ad id also goes to reportAbuse as
        // its own argument.
        Map<String, String> descriptionMap = new HashMap<>();
        descriptionMap.put("report[adID]", adId);
        descriptionMap.put("report[reason]", reason);
        descriptionMap.put("report[text]", description);
        descriptionMap.put("report[origin]", origin);
        try {
            Log.d(TAG, descriptionMap + "");
            data.data = CommunicationV2.reportAbuse(adId, descriptionMap);
            Log.d(TAG, "data " + data.data);
        } catch (final Exception e) {
            data.error = e;
            // errorCode 1 marks a Retrofit failure; other exceptions leave errorCode as the new
            // TaskResponse sets it.
            if (e instanceof RetrofitError)
                data.errorCode = 1;
            Log.d(TAG, "data.error " + data.error);
            Log.d(TAG, "data.errorCode " + data.errorCode);
        }
        return data;
    }

    @Override
    public void deliverResult(final TaskResponse<ReportAbuseResponse> data) {
        result = data;
        super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        // The report is sent once; later starts deliver the stored result, or wait for it while
        // the send is still running.
        if (result != null) {
            deliverResult(result);
        } else if (!sent) {
            sent = true;
            forceLoad();
        }
    }
}
