package com.solrarel.clm.clm_android_ninja_base.trackers;

import java.util.Map;

/**
 * One tracking backend that Ninja hands events to. It reports whether it is ready to take them.
 */
public interface Tracker {

    boolean isInitialized();

    void trackEvent(String event, Map<String, Object> params);
}
