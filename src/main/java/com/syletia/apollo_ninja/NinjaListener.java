/*
 * Turns Apollo publisher events into Ninja analytics calls. listen subscribes one instance to four
 * publisher channels. Each callback builds a new map keyed by Params constants and hands it to
 * trackEvent, which adds the version and forwards the event only once Ninja is ready. onError
 * skips that readiness check and calls Ninja.trackError directly. Readiness is cached in
 * initialized: once it is true it is never checked again, while false is checked again on every
 * event.
 */
package com.syletia.apollo_ninja;

import static com.syletia.apollo_ninja.Params.APOLLO_VERSION;
import static com.syletia.apollo_ninja.Params.BANDWIDTH_EVENT;
import static com.syletia.apollo_ninja.Params.DETECT_METERED_EVENT;
import static com.syletia.apollo_ninja.Params.DETECT_MOBILE_EVENT;
import static com.syletia.apollo_ninja.Params.DETECT_STRONG_WIFI_EVENT;
import static com.syletia.apollo_ninja.Params.DETECT_WEAK_WIFI_EVENT;
import static com.syletia.apollo_ninja.Params.DOWNLOAD_SPEED;
import static com.syletia.apollo_ninja.Params.TOTAL_TIME;
import static com.syletia.apollo_ninja.Params.UPLOAD_ERROR_EVENT;
import static com.syletia.apollo_ninja.Params.UPLOAD_SPEED;

import android.content.Context;

import com.solrarel.clm.clm_android_ninja_base.Ninja;
import com.syletia.apollo.data.ApolloPublisher;
import com.syletia.apollo.domain.DataSaverEventsListener;
import com.syletia.apollo.domain.ErrorListener;
import com.syletia.apollo.domain.UpdateBandwidthListener;
import com.syletia.apollo.domain.UploadErrorListener;
import com.syletia.apollo.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class NinjaListener implements DataSaverEventsListener, ErrorListener, UpdateBandwidthListener, UploadErrorListener {

    private static final String TAG = "ApolloNinja";

    /**
     * This is only ever set to true and never reset, so after the first successful check no more
     * Ninja lookups happen.
     */
    protected boolean initialized = false;

    protected Context context;

    public NinjaListener(Context context) {
        this.context = context;
    }

    public void listen(ApolloPublisher publisher) {
        publisher.subscribeUpdateBandwidthListener(this);
        publisher.subscribeUploadErrorListener(this);
        publisher.subscribeErrorListener(this);
        publisher.subscribeDataSaverEventListener(this);
    }

    public void trackEvent(String event, Map<String, Object> params) {
        // This writes into the caller's map, so the map must be mutable. The version key is added
        // even to events that are then dropped.
        params.put(APOLLO_VERSION, "1.0");
        if (isNinjaInitialized()) {
            // The guard avoids building the log strings when logging is off.
            if (Logger.isEnabled()) {
                Logger.d(TAG, "Track event: " + event);
                Logger.d(TAG, " Params:" + params.toString());
            }
            Ninja.trackEvent(event, params);
        } else {
            // The event is dropped, not queued. An event sent before Ninja is ready also logs the
            // warning from isNinjaInitialized, so it produces two warnings.
            Logger.w(TAG, "Cannot track event '" + event +"': Ninja is missing or not initialized");
        }
    }

    /**
     * Ninja counts as ready once the tracker registered under key "H" exists
     * in the Ninja trackers and reports itself as initialized.
     */
    protected boolean isNinjaInitialized() {
        // Only the not-yet-ready state does the lookup. For example, three events sent before
        // Ninja.init give three lookups and three warnings.
        if (!initialized) {
            if (!Ninja.getTrackers().isEmpty() && Ninja.getTrackers().containsKey("H")) {
                initialized = Ninja.getTrackers().get("H").isInitialized();
            }
            if (!initialized) {
                Logger.w(TAG, "Ninja is not initialized! Please call Ninja.init() to track Apollo events");
            }
        }

        return initialized;
    }

    @Override
    public void onDownloadSpeedUpdated(double downloadSpeed) {
        HashMap<String, Object> params = new HashMap<>();
        // Download and upload share BANDWIDTH_EVENT and are told apart by which speed key the map
        // holds.
        params.put(DOWNLOAD_SPEED, downloadSpeed);
        trackEvent(BANDWIDTH_EVENT, params);
    }

    @Override
    public void onUploadSpeedUpdated(double uploadSpeed) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(UPLOAD_SPEED, uploadSpeed);
        trackEvent(BANDWIDTH_EVENT, params);
    }

    @Override
    public void onUploadError() {
        HashMap<String, Object> params = new HashMap<>();
        trackEvent(UPLOAD_ERROR_EVENT, params);
    }

    @Override
    public void onError(String type, String operationName, String message) {
        // This is not gated by isNinjaInitialized. Arguments are passed as message, operationName,
        // type, which is a different order from the callback's parameters.
        Ninja.trackError(message, operationName, type, TAG);
    }

    @Override
    public void onDetectWeakWifi(int linkSpeed) {
        HashMap<String, Object> params = new HashMap<>();
        // The link speed is sent under the TOTAL_TIME key, as in onDetectStrongWifi.
        params.put(TOTAL_TIME, linkSpeed);
        trackEvent(DETECT_WEAK_WIFI_EVENT, params);
    }

    @Override
    public void onDetectMetered() {
        HashMap<String, Object> params = new HashMap<>();
        trackEvent(DETECT_METERED_EVENT, params);
    }

    @Override
    public void onDetectMobile() {
        HashMap<String, Object> params = new HashMap<>();
        trackEvent(DETECT_MOBILE_EVENT, params);
    }

    @Override
    public void onDetectStrongWifi(int linkSpeed) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(TOTAL_TIME, linkSpeed);
        trackEvent(DETECT_STRONG_WIFI_EVENT, params);
    }
}
