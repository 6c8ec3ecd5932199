package com.solrarel.clm.jninja;

import com.solrarel.clm.jninja.hydra.HydraTracker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's entry to the tracking client. init starts the Hydra tracker and registers it with the
 * base Ninja under "H". Params added with addParam ride on the next tracked event or view and are
 * then cleared. Before init, hits and their params are dropped.
 */
public class Ninja {

    private static HydraTracker hydra;

    private static final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public static synchronized void init(ClientConfig config) {
        if (hydra != null) {
            hydra.shutdown();
        }
        hydra = new HydraTracker(config);
        com.solrarel.clm.clm_android_ninja_base.Ninja.getTrackers().put(HydraTracker.KEY, hydra);
    }

    public static synchronized void addParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * The map is sent as a JSON object.
     */
    public static synchronized void addParam(String key, Map<String, String> value) {
        params.put(key, value);
    }

    public static synchronized void trackEvent(String event) {
        Map<String, Object> hit = takeParams();
        if (hydra != null) {
            hydra.trackEvent(event, hit);
        }
    }

    public static synchronized void trackView(String view) {
        Map<String, Object> hit = takeParams();
        if (hydra != null) {
            hydra.trackView(view, hit);
        }
    }

    public static void trackAppStart() {
        trackEvent(NinjaParams.START);
    }

    private static Map<String, Object> takeParams() {
        Map<String, Object> hit = new LinkedHashMap<String, Object>(params);
        params.clear();
        return hit;
    }
}
