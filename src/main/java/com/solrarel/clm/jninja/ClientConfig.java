package com.solrarel.clm.jninja;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Supplies the client settings. JninjaConfig keeps its own defaults when a trigger time or queue
 * size here is null or not positive.
 */
public interface ClientConfig {

    Context getContext();

    Env getEnvironment();

    String getDeviceId();

    String getCountryCode();

    Map<String, String> getDefaultParams();

    String getStreamName();

    String getAppVersionValue();

    /*
     * The list of events that trigger a send. Stored in lower case.
     */
    List<String> getTriggerEvents();

    /*
     * Time to trigger send in seconds.
     * 
     * Default: 30
     */
    Integer getTriggerTime();

    /*
     * The desired capacity of the local track queue.
     * 
     * Default: 150
     */
    Integer getTriggerQueueSize();

    /*
     * The maximum size of the local track queue.
     * 
     * Default 300
     */
    Integer getMaxQueueSize();

    /*
     * Push device token
     */
    String getDeviceToken();

    String getGoogleAdvertisingId();

    /*
     * Base URL the tracks are sent to.
     * 
     * Default: the URL of the environment
     */
    default String getTrackingUrl() {
        return getEnvironment().getUrl();
    }
}
