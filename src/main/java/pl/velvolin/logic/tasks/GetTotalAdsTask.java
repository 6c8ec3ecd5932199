/*
 * doInBackground calls CommunicationV2.getAdsTotal with the params map, and onPostExecute passes
 * any non-null result to the listener. Every exception is turned into null, so a failed request
 * ends without any callback.
 */
package pl.velvolin.logic.tasks;

import android.os.AsyncTask;

import java.util.Map;

import pl.velvolin.data.AdsTotal;
import pl.velvolin.logic.CommunicationV2;

/**
 * Asks how many ads a search finds, and whether the user observes that search. The listener hears
 * only a successful answer.
 */
public class GetTotalAdsTask extends AsyncTask<Void, Void, AdsTotal> {

    private OnTotalNumberOfAdsLoadingListener listener;
    private Map<String, String> params;

    public GetTotalAdsTask(OnTotalNumberOfAdsLoadingListener listener, Map<String, String> params) {
        this.listener = listener;
        // Only the map reference is stored, so changes the caller makes to the map before the
        // background step runs are included in the request.
        this.params = params;
    }

    @Override
    protected AdsTotal doInBackground(Void... voids) {
        try {
            return CommunicationV2.getAdsTotal(params);
        } catch (Exception e) {
            // null stands for failure; onPostExecute treats it as having no answer.
            return null;
        }
    }

    @Override
    protected void onPostExecute(AdsTotal adsTotal) {
        // With a null listener the result is dropped.
        if (adsTotal != null && listener != null) {
            listener.onTotalNumberOfAdsLoadedSuccessfully(adsTotal);
        }
    }

    public interface OnTotalNumberOfAdsLoadingListener {
        void onTotalNumberOfAdsLoadedSuccessfully(AdsTotal totalNumberOfAds);
    }
}
