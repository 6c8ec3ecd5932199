package com.solrarel.clm.clm_android_ninja_base;

import com.solrarel.clm.clm_android_ninja_base.trackers.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands each event to every registered tracker, in the order they were registered. Trackers are
 * keyed by a short name; the Hydra tracker of jninja registers itself under "H".
 */
public class Ninja {

    public static final String ERROR_EVENT = "error";

    private static final Map<String, Tracker> trackers = new LinkedHashMap<String, Tracker>();

    public static Map<String, Tracker> getTrackers() {
        return trackers;
    }

    public static void trackEvent(String event, Map<String, Object> params) {
        for (Tracker tracker : trackers.values()) {
            tracker.trackEvent(event, params);
        }
    }

    /**
     * Sent as an "error" event carrying the message, the operation, the error type and the
     * source that reported it.
     */
    public static void trackError(String message, String operation, String type, String source) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("message", message);
        params.put("operation", operation);
        params.put("type", type);
        params.put("source", source);
        trackEvent(ERROR_EVENT, params);
    }
}
